/*
 * Writes debug lines under the tag "Console"; the Long overload prints a null value as "null".
 */
package messenger.messages.social.video.chat.don.cleaner.utils;

import android.util.Log;

/**
 * Debug log lines of the cleaner.
 */
public class Console {

    public static void log(String message) {
        Log.d("Console", message);
    }

    public static void log(Long value) {
        Log.d("Console", String.valueOf(value));
    }
}
