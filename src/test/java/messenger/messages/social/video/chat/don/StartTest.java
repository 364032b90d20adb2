/*
 * Covers the start flow and the side screens under Robolectric. Each test builds fresh activities
 * and reads the intents they start through nextStarted. Shared preferences carry state between
 * steps: the session count decides which splash path runs, the ads-disabled flag decides whether
 * back finishes a screen, and the consent switches are saved by one settings instance and read
 * back by a new one. Each test begins from a fresh application unless it writes these preferences
 * itself.
 */
package messenger.messages.social.video.chat.don;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import messenger.messages.social.video.chat.don.Activities.EUGdprActivity;
import messenger.messages.social.video.chat.don.Activities.NewMainActivity;
import messenger.messages.social.video.chat.don.Activities.PrivacyPolicyActivity;
import messenger.messages.social.video.chat.don.Activities.SplashActivity;
import messenger.messages.social.video.chat.don.Activities.SplashSecondActivity;
import messenger.messages.social.video.chat.don.Activities.WebviewApps;

/** The start (splash, home), the web page and the privacy screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * This consumes the head of the started-activity queue, so a second call returns the next
     * intent or null.
     */
    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunGetStartedAndCloseReachTheHomeAndStoreTheCountry() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertFalse(splash.isFinishing());
        // The splash writes the country code on creation, before any tap.
        assertEquals("us", splash.getSharedPreferences("countryData", Context.MODE_PRIVATE).getString("code", null));

        splash.findViewById(R.id.getStartedButton).performClick();
        // Get started asks for permissions with code 10000. Answering with empty arrays, as a
        // dismissed prompt does, still moves on to the home screen and finishes the splash.
        assertEquals(10000, shadowOf(splash).getLastRequestedPermission().requestCode);
        splash.onRequestPermissionsResult(10000, new String[0], new int[0]);
        assertEquals(NewMainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The session count is still zero, because the home screen was only requested as an intent
        // and never created, so this splash takes the first-run path again.
        SplashActivity again = Robolectric.setupActivity(SplashActivity.class);
        again.findViewById(R.id.closeButton).performClick();
        assertEquals(NewMainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void returningUserGoesThroughTheSecondSplashToTheHome() {
        // A single recorded session is enough to make the splash forward to the second splash
        // instead of showing its first-run page.
        new ApplicationPrefs(RuntimeEnvironment.getApplication()).incrementSessionCount();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(SplashSecondActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        SplashSecondActivity second = Robolectric.setupActivity(SplashSecondActivity.class);
        // The clock advances one second and then five more. The switch to the home screen must
        // happen after the first second and within six seconds in total.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(nextStarted(second)); // the interstitial is given its time to load
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(NewMainActivity.class.getName(), nextStarted(second).getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void homeCountsTheSessionAndItsEntriesOpenTheirScreens() {
        NewMainActivity home = Robolectric.setupActivity(NewMainActivity.class);
        // Creating the home screen alone raises the session count from zero to one.
        assertEquals(1, new ApplicationPrefs(home).getSessionCount());
        home.findViewById(R.id.privacyPolicyEntry).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        home.findViewById(R.id.privacySettingsEntry).performClick();
        assertEquals(EUGdprActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void webPageLoadsItsUrlUnderItsTitle() {
        // The "url" extra is loaded into the web view, and "name" becomes the action bar title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewApps.class)
                .putExtra("url", "https://example.org/").putExtra("name", "Example");
        WebviewApps page = Robolectric.buildActivity(WebviewApps.class, intent).setup().get();
        assertEquals("Example", page.getSupportActionBar().getTitle());
        assertEquals("https://example.org/", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void backFromThePrivacyPolicyWithAdsDisabledFinishes() {
        new ApplicationPrefs(RuntimeEnvironment.getApplication()).setadDisable(true);
        PrivacyPolicyActivity policy = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        assertFalse(((TextView) policy.findViewById(R.id.privacy_webview)).getText().toString().isEmpty());
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void privacyPolicyBeforeNougatShowsThePolicyAlone() {
        // SDK_INT is saved and restored in finally, so the forced M value does not leak into later
        // tests through the static field.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            PrivacyPolicyActivity policy = Robolectric.setupActivity(PrivacyPolicyActivity.class);
            String text = ((TextView) policy.findViewById(R.id.privacy_webview)).getText().toString();
            // The text must begin with the policy header and must contain no leftover Java
            // concatenation or literal backslash-n. The message argument prints the whole text if
            // the assert fails.
            assertTrue(text.startsWith("Privacy Policy \u2013 Messenger Don"));
            assertFalse(text, text.contains("\" +") || text.contains("\\n"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void privacySettingsSaveAndReadBackTheSwitches() {
        // Two switches are turned on and saved. A new instance then reads both back as on, leaves
        // the third off, and the preferences report analytics consent.
        EUGdprActivity settings = Robolectric.setupActivity(EUGdprActivity.class);
        ((Switch) settings.findViewById(R.id.firebaseSwitch)).setChecked(true);
        ((Switch) settings.findViewById(R.id.adsSwitch)).setChecked(true);
        settings.findViewById(R.id.saveButton).performClick();

        EUGdprActivity reopened = Robolectric.setupActivity(EUGdprActivity.class);
        assertTrue(((Switch) reopened.findViewById(R.id.firebaseSwitch)).isChecked());
        assertTrue(((Switch) reopened.findViewById(R.id.adsSwitch)).isChecked());
        assertFalse(((Switch) reopened.findViewById(R.id.fabricSwitch)).isChecked());
        assertTrue(new ApplicationPrefs(reopened).consentedFirebaseAnalytics());
    }
}
