/*
 * Settings screen where the user turns crash reporting, Firebase and personalized-ad consent on or
 * off. onCreate inflates the layout and builds an ApplicationPrefs before initUI reads from it.
 * The Fabric, Firebase and ads switches start from the stored flags. Nothing is written until the
 * save button is tapped, and then their states are copied into ApplicationPrefs.
 */
package messenger.messages.social.video.chat.don.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import messenger.messages.social.video.chat.don.ApplicationPrefs;
import messenger.messages.social.video.chat.don.R;

public class EUGdprActivity extends BaseActivity {

    ApplicationPrefs prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_gdpr_activity);
        
		prefs = new ApplicationPrefs(this);
        
		initUI();
	}

	private void initUI() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// getSupportActionBar is non-null here because setSupportActionBar has just installed the
		// toolbar.
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		TextView saveButton = findViewById(R.id.saveButton);

		Switch fabricSwitch = findViewById(R.id.fabricSwitch);
		Switch firebaseSwitch = findViewById(R.id.firebaseSwitch);
		Switch showAdsSwitch = findViewById(R.id.adsSwitch);
        Switch cubeiqSwitch = findViewById(R.id.cubeiqSwitch);

		// Init settings
		fabricSwitch.setChecked(prefs.consentedFabricCrashlytics());
		// The switch shows only the messaging flag. On save, the same switch writes both the
		// analytics and the messaging flags.
		firebaseSwitch.setChecked(prefs.consentedFirebaseMessaging());
        showAdsSwitch.setChecked(prefs.servePersonalizedAds());

        // Make changes
		saveButton.setOnClickListener(v -> {
            if (fabricSwitch.isChecked()) {
                prefs.giveFabricConsent();
            } else {
                prefs.revokeFabricConsent();
            }

            // A single switch drives both Firebase consents, so in this handler they are always
            // set to the same value.
            if (firebaseSwitch.isChecked()) {
                prefs.giveFirebaseAnalyticsConsent();
                prefs.giveFirebaseMessagingConsent();
            } else {
                prefs.revokeFirebaseAnalyticsConsent();
                prefs.revokeFirebaseMessagingConsent();
            }

            if (showAdsSwitch.isChecked()) {
                prefs.enablePersonalizedAds();
            } else {
                prefs.disablePersonalizedAds();
            }

            // The consent setters save with apply(), so the toast appears at once while the disk
            // write finishes in the background.
            Toast.makeText(this, "Preferences Saved!", Toast.LENGTH_LONG).show();
        });
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item, including the toolbar's up arrow, acts as Back and is reported as
		// handled.
		onBackPressed();
		return true;
	}
}
