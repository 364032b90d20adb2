package messenger.messages.social.video.chat.don.Helper;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * File, preference and log names shared by the screens.
 */
public class Constants {
    public static final String SOCIAL_APPS_JSON_FILE = "social_apps.json";
    public static final String SOCIAL_BANNER_AD_CONFIG_STRING = "socialBannerAdConfig";
    public static final String FIRST_TIME_PREFS_FILE = "firstTime";
    public static final String LogTag = "Messenger";
    public static final String EXTRA_MSG = "extra_msg";

    /**
     * Overlays need the user's permission from API 23 on; below it they are always allowed.
     */
    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
