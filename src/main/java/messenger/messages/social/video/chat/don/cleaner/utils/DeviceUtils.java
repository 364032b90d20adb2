/*
 * Stateless helpers that read the Activity or Context passed in to colour the status bar, convert
 * dp to pixels or test for landscape.
 */
package messenger.messages.social.video.chat.don.cleaner.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Screen helpers of the cleaner screens.
 */
public class DeviceUtils {

    /** Colours the status bar with a colour resource (Lollipop and later). */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Without this flag the window does not draw the status bar background, so the colour
            // set next would not show.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    public static int dp2px(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isLandscapeOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
