/*
 * Runs the first-launch consent screen. onCreate starts Calldorado and turns phrases in
 * agreementText and cubeiqText into tappable links that open WebviewApps. It also fills the shared
 * "countryData" preferences with a default or SIM-derived country, and starts loading a Facebook
 * interstitial unless ads are disabled. Returning users (session count above zero) and devices
 * that already granted the checked permissions go straight to SplashSecondActivity. Otherwise the
 * get-started button accepts the Calldorado conditions and requests permissions with code 10000,
 * and onRequestPermissionsResult reports stats and then calls showInterstitial, which opens
 * NewMainActivity, shows the ad if loaded and finishes.
 */
package messenger.messages.social.video.chat.don.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calldorado.Calldorado;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import messenger.messages.social.video.chat.don.ApplicationPrefs;
import messenger.messages.social.video.chat.don.Helper.Constants;
import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.countrypicker.Country;
import messenger.messages.social.video.chat.don.countrypicker.CountryPicker;

public class SplashActivity extends BaseActivity {

    Button getStartedButton;
    ImageView closeButton;
    LinearLayout euCheckboxArea;
    CheckBox euCheckbox;
    FirebaseAnalytics mFirebaseAnalytics;
    ApplicationPrefs applicationPrefs;
    /**
     * Decides whether the consent checkbox area is shown and whether get-started may skip consent;
     * it starts false and this class assigns it nowhere else, so here the area stays hidden and
     * get-started always takes the consent path.
     */
    boolean isFromEu = false;
    CountryPicker picker;

    /**
     * Loaded in onCreate only when ads are not disabled; showInterstitial shows it only if loading
     * has finished, otherwise navigation happens without an ad.
     */
    private InterstitialAd postSplashInterstitial;
    TextView agreementText;
    TextView cubeiqText;

    /**
     * Spans each phrase from its first occurrence to the end of its last one, so a phrase that
     * appears twice links everything in between. Example: in "See Privacy Policy" the phrase
     * starts at 4 and the span ends at 4 + 14 = 18. A phrase absent from the string gives indexOf
     * -1, which setSpan rejects with an exception. LinkMovementMethod is needed or the spans are
     * drawn but ignore taps.
     */
    public static void createLink(TextView tv, String string, String text1, ClickableSpan span1, String text2, ClickableSpan span2) {
        SpannableString ss = new SpannableString(string);
        int start = string.indexOf(text1);
        // INCLUSIVE_EXCLUSIVE means text inserted at the span start joins the link, while text
        // inserted at its end does not.
        ss.setSpan(span1, start, string.lastIndexOf(text1) + text1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int start2 = string.indexOf(text2);
        ss.setSpan(span2, start2, string.lastIndexOf(text2) + text2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tv.setText(ss);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Both splash activities write the same "countryData" file, so a value saved here is seen by
     * the other. The code is stored lowercase. savedByUser is only ever set to true, by a manual
     * pick, and an automatic save leaves an existing true in place, which stops later launches
     * from overwriting the user's choice.
     */
    private void saveCountryToPrefs(String code, int flag, boolean isAuto) {
        SharedPreferences countryData = getSharedPreferences("countryData", MODE_PRIVATE);
        SharedPreferences.Editor editor = countryData.edit();
        editor.putString("code", code.toLowerCase());
        editor.putInt("flag", flag);
        if (!isAuto) {
            editor.putBoolean("savedByUser", true);
        }
        editor.apply();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public String getCurrentCountryCode() {
        SharedPreferences countryData = getSharedPreferences("countryData", MODE_PRIVATE);
        // Falls back to "us" when nothing has been stored yet.
        return countryData.getString("code", "us").toLowerCase();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only Resources.NotFoundException is caught. A missing resource skips every step after
        // it, including listener setup and ad loading, while any other exception still crashes the
        // activity.
        try {
            setContentView(R.layout.activity_splash);

            euCheckbox = findViewById(R.id.euCheckBox);
            euCheckboxArea = findViewById(R.id.euCheckBoxArea);
            closeButton = findViewById(R.id.closeButton);
            agreementText = findViewById(R.id.agreementText);
            cubeiqText = findViewById(R.id.cubeiqText);

            // Register this device as a Facebook Audience Network test device
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_HASH");

            // Calldorado is started before any consent is given; acceptConditions is only called
            // later, from the get-started button.
            startCdo();


            // Each of the four link spans opens WebviewApps with a page address, a title and the
            // same display flags (toolbar shown, banner ad off, navigation hidden); only the
            // address and title differ.
            ClickableSpan termsFileClicked = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getApplicationContext(), WebviewApps.class);
                    intent.putExtra("url", "http://legal.calldorado.com/usage-and-privacy-terms/");
                    intent.putExtra("name", "Caller ID - EULA");
                    intent.putExtra("hideToolbar", false);
                    intent.putExtra("bannerAdEnabled", false);
                    intent.putExtra("hideNavigation", true);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Calling super first keeps the default link styling, then the color is forced
                    // to white and the underline kept.
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(SplashActivity.this, R.color.white));
                    ds.setUnderlineText(true);
                }
            };

            ClickableSpan privacyPolicy = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getApplicationContext(), WebviewApps.class);
                    intent.putExtra("url", "http://legal.calldorado.com/privacy-policy/");
                    intent.putExtra("name", "Caller ID - Privacy Policy");
                    intent.putExtra("hideToolbar", false);
                    intent.putExtra("bannerAdEnabled", false);
                    intent.putExtra("hideNavigation", true);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(SplashActivity.this, R.color.white));
                    ds.setUnderlineText(true);
                }
            };


            // Both phrases must match the layout's text exactly, including case, or createLink
            // throws.
            createLink(agreementText, agreementText.getText().toString(), "End User License Agreement", termsFileClicked, "Privacy Policy", privacyPolicy);


            ClickableSpan cubeiq = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getApplicationContext(), WebviewApps.class);
                    intent.putExtra("url", "https://www.cuebiq.com/privacypolicy/");
                    intent.putExtra("name", "CuebIq Privacy policy");
                    intent.putExtra("hideToolbar", false);
                    intent.putExtra("bannerAdEnabled", false);
                    intent.putExtra("hideNavigation", true);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(SplashActivity.this, R.color.white));
                    ds.setUnderlineText(true);
                }
            };

            ClickableSpan partners = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getApplicationContext(), WebviewApps.class);
                    intent.putExtra("url", "https://www.cuebiq.com/trusted-partners/");
                    intent.putExtra("name", "CuebIq partner's");
                    intent.putExtra("hideToolbar", false);
                    intent.putExtra("bannerAdEnabled", false);
                    intent.putExtra("hideNavigation", true);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(SplashActivity.this, R.color.white));
                    ds.setUnderlineText(true);
                }
            };


            createLink(cubeiqText, cubeiqText.getText().toString(), "Cuebiq", cubeiq, "partners", partners);


            // Leaves through showInterstitial without accepting conditions or requesting
            // permissions.
            closeButton.setOnClickListener(v -> {
                showInterstitial();
            });

            // The default FirebaseApp is initialised before getInstance so the analytics instance
            // has an app to attach to.
            FirebaseApp.initializeApp(this);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            CountryPicker.Builder builder = new CountryPicker.Builder();
            builder.with(getApplicationContext());
            // Runs when the user picks a country; passing isAuto false marks the choice as
            // user-made, so automatic detection stops on later launches.
            builder.listener(country -> {
                getCurrentCountryCode();
                saveCountryToPrefs(country.getCode(), country.getFlag(), false);
                Toast.makeText(getApplicationContext(), "Country changed.", Toast.LENGTH_LONG).show();
            });
            picker = builder.build();
            // Until the user has picked a country, every launch rewrites it: "us" first as a
            // fallback, then the SIM's country, lowercased, when one is found. With no SIM country
            // the stored value stays "us".
            if (!countrySavedByUser()) {
                saveCountryToPrefs("us", picker.getCountryByISO("us").getFlag(), true);
                Country country = picker.getCountryFromSIM();
                if (country != null) {
                    saveCountryToPrefs(country.getCode().toLowerCase(), country.getFlag(), true);
                }
            }


            if (isFromEu) {
                euCheckboxArea.setVisibility(View.VISIBLE);
            } else {
                euCheckboxArea.setVisibility(View.GONE);
            }


            if (applicationPrefs == null) {
                applicationPrefs = new ApplicationPrefs(this);
            }
            // A session count above zero or all nine checked permissions already granted skips
            // this screen. finish() does not return from onCreate, so the setup below still runs
            // on the finishing activity.
            if (applicationPrefs.getSessionCount() > 0 || areAllPermissionsGranted()) {
                startActivity(new Intent(SplashActivity.this, SplashSecondActivity.class));
                finish();
            }

            // getStartedButton is only looked up further down; this works because the listener
            // runs on a click, after onCreate has assigned it.
            euCheckbox.setOnClickListener((view -> {
                boolean checked = ((CompoundButton) view).isChecked();
                if (checked) {
                    getStartedButton.setText("GET STARTED");
                } else {
                    getStartedButton.setText("ACTIVATE CALLER ID LATER");

                }

            }));

            getStartedButton = findViewById(R.id.getStartedButton);
            getStartedButton.setOnClickListener(v -> {
                // An EU user who left the box unchecked exits without consenting. Everyone else
                // accepts both Calldorado conditions and is asked for ten permissions, with the
                // answer arriving in onRequestPermissionsResult under request code 10000.
                if (isFromEu && !euCheckbox.isChecked()) {
                    showInterstitial();

                } else {
                    HashMap<Calldorado.Condition, Boolean> conditions = new HashMap<>();
                    conditions.put(Calldorado.Condition.EULA, true);
                    conditions.put(Calldorado.Condition.PRIVACY_POLICY, true);
                    Calldorado.acceptConditions(this, conditions);
                    ActivityCompat.requestPermissions(this,
                            new String[]{
                                    Manifest.permission.READ_CALL_LOG,
                                    Manifest.permission.CALL_PHONE,
                                    Manifest.permission.WRITE_CONTACTS,
                                    Manifest.permission.READ_CONTACTS,
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.RECORD_AUDIO
                            },
                            10000);
                }
            });

            // The placement ID comes from a string resource; a missing one throws
            // Resources.NotFoundException and ends onCreate in the catch below.
            postSplashInterstitial = new InterstitialAd(this, getString(R.string.fbinterstrial_id));

            if (applicationPrefs == null) {
                applicationPrefs = new ApplicationPrefs(this);
            }

            Log.e("TAG", "onCreate: " + applicationPrefs.isAdDisable());
            if (!applicationPrefs.isAdDisable()) {

                // The listener only logs load errors and records no loaded state, so
                // showInterstitial asks the ad itself through isAdLoaded.
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                };

                postSplashInterstitial.loadAd(
                        postSplashInterstitial.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build());
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * MODE_PRIVATE replaces any earlier file content; a null string leaves an empty file. IO
     * errors are printed, not rethrown.
     */
    private void writeSocialAppsFile(Context mContext, String socialAppsJson) {
        try {
            FileOutputStream fileOutputStream = mContext.openFileOutput(Constants.SOCIAL_APPS_JSON_FILE, MODE_PRIVATE);
            if (socialAppsJson != null) {
                fileOutputStream.write(socialAppsJson.getBytes());
            }
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the SDK, then sets its log level through a config Bundle under the key
     * "logLevelString".
     */
    private void startCdo() {
        Calldorado.startCalldorado(SplashActivity.this);
        Bundle config = new Bundle();
        config.putString("logLevelString", "inapp");
        Calldorado.setConfig(SplashActivity.this, config);
    }

    /**
     * Checks nine of the ten permissions requested by the get-started handler;
     * WRITE_EXTERNAL_STORAGE is left out, so its state does not affect skipping the splash. The &&
     * chain stops at the first permission that is not granted.
     */
    private boolean areAllPermissionsGranted() {
        return ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only after a manual pick through the picker listener; automatic saves never set it.
     */
    public boolean countrySavedByUser() {
        SharedPreferences countryData = getSharedPreferences("countryData", MODE_PRIVATE);
        return countryData.getBoolean("savedByUser", false);
    }

    /**
     * Starts NewMainActivity before showing the ad and finishes the splash last, so going back
     * from the main screen does not land here. Any exception is printed and the splash stays open.
     */
    private void showInterstitial() {
        try {
            if (applicationPrefs == null) {
                applicationPrefs = new ApplicationPrefs(this);
            }
            Intent intent = new Intent(SplashActivity.this, NewMainActivity.class);
            startActivity(intent);
            if (postSplashInterstitial.isAdLoaded() && postSplashInterstitial != null) {
                postSplashInterstitial.show();
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any request code other than 10000 skips the stats but still reaches showInterstitial, so
        // every permission answer ends the splash.
        if (requestCode == 10000) {
            HashMap<String, Object> permissionResults = new HashMap<>();
            // Seeded with PERMISSION_GRANTED, so a permission missing from the result reads as
            // granted.
            permissionResults.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
            permissionResults.put(Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);
            permissionResults.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            permissionResults.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            permissionResults.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            permissionResults.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
            permissionResults.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);

            // An empty grantResults, as when the request is interrupted, sends no stats. Each
            // returned entry overwrites the seeded value for its permission, pairing
            // permissions[i] with grantResults[i].
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {

                    permissionResults.put(permissions[i], grantResults[i]);
                }
                // The (int) casts unbox the stored Integer values; any exception from them is
                // caught, so the splash still moves on.
                try {

                    // One stat for contacts, accepted or denied, then one stat for the phone group
                    // taken from the first matching branch below.
                    if ((int) (permissionResults.get(Manifest.permission.READ_CONTACTS)) == PackageManager.PERMISSION_GRANTED) {
                        Calldorado.sendStat(this, "optin_permission_contacts_accepted_first");
                    } else if ((int) (permissionResults.get(Manifest.permission.READ_CONTACTS)) == PackageManager.PERMISSION_DENIED) {
                        Calldorado.sendStat(this, "optin_permission_contacts_denied");
                    }
                    if ((int) (permissionResults.get(Manifest.permission.CALL_PHONE)) == PackageManager.PERMISSION_GRANTED) {
                        Calldorado.sendStat(this, "optin_permission_phone_accepted_first");
                    } else if ((int) (permissionResults.get(Manifest.permission.CALL_PHONE)) == PackageManager.PERMISSION_DENIED) {
                        Calldorado.sendStat(this, "optin_permission_phone_denied");
                    } else if ((int) (permissionResults.get(Manifest.permission.CAMERA)) == PackageManager.PERMISSION_DENIED) {
                        Calldorado.sendStat(this, "optin_permission_phone_denied");
                    } else if ((int) (permissionResults.get(Manifest.permission.READ_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_DENIED) {
                        Calldorado.sendStat(this, "optin_permission_phone_denied");
                    } else if ((int) (permissionResults.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_DENIED) {
                        Calldorado.sendStat(this, "optin_permission_phone_denied");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // Runs for every request code and outcome, granted or denied.
        showInterstitial();

    }

}
