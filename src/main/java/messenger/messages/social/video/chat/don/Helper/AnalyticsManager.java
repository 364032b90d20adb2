/*
 * Keeps one FirebaseAnalytics instance and an ApplicationPrefs in static fields, both set by
 * initialize. Until initialize has run, every logEvent call returns without logging anything. Each
 * event re-reads the consent flag before it is logged, so a change in the privacy settings takes
 * effect from the next event on. The pushCT methods route to the same Firebase log.
 */
package messenger.messages.social.video.chat.don.Helper;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import messenger.messages.social.video.chat.don.ApplicationPrefs;

/**
 * Logs the app's events to Firebase Analytics. Collection is on only while the user has consented
 * to Firebase Analytics in the privacy settings.
 */
public class AnalyticsManager {
    private static FirebaseAnalytics firebaseAnalytics;
    private static ApplicationPrefs prefs;

    public static void initialize(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        prefs = new ApplicationPrefs(context);
        firebaseAnalytics.setAnalyticsCollectionEnabled(prefs.consentedFirebaseAnalytics());
    }

    public static void logEvent(String name) {
        logEvent(name, null);
    }

    public static void logEvent(String name, Bundle params) {
        if (firebaseAnalytics == null) {
            return;
        }
        // Re-applied on every event, so consent withdrawn after initialize stops collection before
        // this event is logged.
        firebaseAnalytics.setAnalyticsCollectionEnabled(prefs.consentedFirebaseAnalytics());
        firebaseAnalytics.logEvent(name, params);
    }

    public static void pushCTEvent(String name) {
        logEvent(name);
    }

    /**
     * Each value goes in as its String.valueOf text, so the number 3 becomes "3" and a null value
     * becomes "null".
     */
    public static void pushCTEventWithParams(String name, HashMap<String, Object> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            bundle.putString(param.getKey(), String.valueOf(param.getValue()));
        }
        logEvent(name, bundle);
    }
}
