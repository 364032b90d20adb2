/*
 * Reads and writes the app's flags and counters in one private SharedPreferences file named
 * "messenger". Each call reopens that file through the stored Context. Because of that, separate
 * ApplicationPrefs objects see the same values. Most getters read one key with a fixed default,
 * and every setter takes a fresh editor and puts one value. The fb-section, ad-removal and
 * session-count setters save with commit(), which writes before returning. The ad-personalization,
 * consent and GDPR-dialog setters use apply(), which updates memory at once and writes to disk in
 * the background.
 */
package messenger.messages.social.video.chat.don;

import android.content.Context;
import android.content.SharedPreferences;

public class ApplicationPrefs {

    protected Context context;
    /**
     * Held per object, not statically, so getInstance returns the same copy only when it is called
     * on the same ApplicationPrefs.
     */
    private ApplicationPrefs instance;

    public ApplicationPrefs(Context context) {
        this.context = context;
    }

    /**
     * On the first call it builds a second ApplicationPrefs over the same context, and it returns
     * that object afterwards. The copy reads the same file, so it sees the same values as this
     * one.
     */
    public ApplicationPrefs getInstance() {
        if (this.instance == null) {
            this.instance = new ApplicationPrefs(this.context);
        }
        return this.instance;
    }

    private SharedPreferences getPrefs() {
        // MODE_PRIVATE makes the file readable only by this app.
        return this.context.getSharedPreferences("messenger", Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPrefsEditor() {
        return getPrefs().edit();
    }


    public boolean isFbSectionHidden() {
        // Defaults to true, so the section counts as hidden until false is stored.
        return getPrefs().getBoolean("hide_fb_section", true);
    }

    public void setFbSectionHidden(boolean hidden) {
        SharedPreferences.Editor prefsEditor = getPrefsEditor();
        prefsEditor.putBoolean("hide_fb_section", hidden);
        prefsEditor.commit();
    }

    public boolean isAdDisable() {
        // False by default, so ads count as enabled until true is stored under REMOVE_ADS.
        return getPrefs().getBoolean("REMOVE_ADS", false);
    }

    public void setadDisable(boolean bool) {
        SharedPreferences.Editor prefsEditor = getPrefsEditor();
        prefsEditor.putBoolean("REMOVE_ADS", bool);
        prefsEditor.commit();
    }

    public int getSessionCount() {
        return getPrefs().getInt("mainAppSessionCount", 0);
    }


    public void incrementSessionCount() {
        SharedPreferences.Editor prefsEditor = getPrefsEditor();
        // Read-modify-write: the stored count plus one is saved, for example 4 becomes 5, or 0
        // becomes 1 when the key is absent.
        prefsEditor.putInt("mainAppSessionCount", getSessionCount() + 1);
        prefsEditor.commit();
    }


    public void incrementSessionCountSplashOnly() {
        SharedPreferences.Editor prefsEditor = getPrefsEditor();
        // Kept under its own key with its own zero default, so it counts separately from
        // mainAppSessionCount.
        prefsEditor.putInt("mainAppSessionCountSplashOnly", getPrefs().getInt("mainAppSessionCountSplashOnly", 0) + 1);
        prefsEditor.commit();
    }


    public boolean servePersonalizedAds() {
        // Personalized ads stay off until true has been stored under preferenceBasedAds.
        return getPrefs().getBoolean("preferenceBasedAds", false);
    }

    public void enablePersonalizedAds() {
        SharedPreferences.Editor editor = getPrefsEditor();
        editor.putBoolean("preferenceBasedAds", true);
        editor.apply();
    }

    public void disablePersonalizedAds() {
        SharedPreferences.Editor editor = getPrefsEditor();
        editor.putBoolean("preferenceBasedAds", false);
        editor.apply();
    }

    public boolean areAdsRemoved() {
        // Returns a constant without touching the file, unlike isAdDisable, which reads
        // REMOVE_ADS.
        return false;
    }

    // *****************************************************
    // Consent Preferences for GDPR
    // *****************************************************

    public boolean consentedFabricCrashlytics() {
        // All three consents default to false, so none counts as given until the matching give
        // method stores true.
        return getPrefs().getBoolean("fabric", false);
    }

    public boolean consentedFirebaseAnalytics() {
        return getPrefs().getBoolean("firebaseAnalytics", false);
    }

    public boolean consentedFirebaseMessaging() {
        return getPrefs().getBoolean("firebaseMessaging", false);
    }

    public void giveFabricConsent() {
        SharedPreferences.Editor editor = getPrefsEditor();
        editor.putBoolean("fabric", true);
        editor.apply();
    }

    public void revokeFabricConsent() {
        SharedPreferences.Editor editor = getPrefsEditor();
        editor.putBoolean("fabric", false);
        editor.apply();
    }

    public void giveFirebaseAnalyticsConsent() {
        SharedPreferences.Editor editor = getPrefsEditor();
        editor.putBoolean("firebaseAnalytics", true);
        editor.apply();
    }

    public void revokeFirebaseAnalyticsConsent() {
        SharedPreferences.Editor editor = getPrefsEditor();
        editor.putBoolean("firebaseAnalytics", false);
        editor.apply();
    }

    public void giveFirebaseMessagingConsent() {
        SharedPreferences.Editor editor = getPrefsEditor();
        editor.putBoolean("firebaseMessaging", true);
        editor.apply();
    }

    public void revokeFirebaseMessagingConsent() {
        SharedPreferences.Editor editor = getPrefsEditor();
        editor.putBoolean("firebaseMessaging", false);
        editor.apply();
    }
    public boolean gdprCheckDialogSaved() {
        // False until markGdprDialogSaved runs, and no method here sets it back to false.
        return getPrefs().getBoolean("gdprDialogChecked", false);
    }

    public void markGdprDialogSaved() {
        SharedPreferences.Editor editor = getPrefsEditor();
        editor.putBoolean("gdprDialogChecked", true);
        editor.apply();
    }
}
