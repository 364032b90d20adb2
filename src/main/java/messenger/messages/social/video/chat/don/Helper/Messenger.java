/*
 * Application subclass that, when the process starts, initializes the Audience Network ads SDK,
 * the Pref helper and analytics, then opens two private SharedPreferences files and exposes them
 * through static getters.
 */
package messenger.messages.social.video.chat.don.Helper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import messenger.messages.social.video.chat.don.cleaner.utils.Pref;

public class Messenger extends Application {
    static SharedPreferences navDrawerPreference;
    static SharedPreferences firstTimePreference;

    /**
     * Returns null until onCreate has finished opening the file, or permanently if an earlier step
     * in onCreate threw.
     */
    public static SharedPreferences getNavSharedPref() {
        return navDrawerPreference;
    }

    public static SharedPreferences getFirstTimePreference() {
        return firstTimePreference;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any exception is only logged and skips the steps after it, so preferences opened later
        // in the block can stay null.
        try {
            AudienceNetworkAds.initialize(this);
            AdSettings.addTestDevice("f0021280-1b1f-4cb4-953b-efdcf537af64");
            Pref.init(this);
            AnalyticsManager.initialize(getApplicationContext());
            navDrawerPreference = getSharedPreferences("navDrawer", Context.MODE_PRIVATE);
            firstTimePreference = getSharedPreferences(Constants.FIRST_TIME_PREFS_FILE, Context.MODE_PRIVATE);
        } catch (Exception e) {
            Log.e("Messenger", String.valueOf(e));
        }
    }
}
