/*
 * Fills a fresh ActivityManager.MemoryInfo on each call, so the two getters make separate system
 * queries.
 */
package messenger.messages.social.video.chat.don.cleaner.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's RAM figures in bytes, from ActivityManager.MemoryInfo.
 */
public class AppUtil {

    public static long getAvailMemory(Context context) {
        return memoryInfo(context).availMem;
    }

    public static long getTotalMemory(Context context) {
        return memoryInfo(context).totalMem;
    }

    /**
     * A caller that needs both figures gets them from two queries, taken at slightly different
     * times.
     */
    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }
}
