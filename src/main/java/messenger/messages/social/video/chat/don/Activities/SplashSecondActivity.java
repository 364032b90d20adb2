/*
 * Shows a holding screen for returning users while an interstitial and a banner load, then moves
 * on to NewMainActivity. onCreate applies the same country defaulting to the shared "countryData"
 * preferences as the first splash. It then starts the ad load unless ads are disabled and arms a
 * 5000 ms timeout. When the timeout fires with neither adLoaded nor adFailedToLoad set,
 * processToExecuteWithoutInterstitial opens the main screen and shows the interstitial only if it
 * has loaded. A banner click sets nativeAdClicked, which blocks that timed navigation and moves it
 * to onResume, once the user comes back.
 */
package messenger.messages.social.video.chat.don.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;

import java.io.FileOutputStream;
import java.io.IOException;

import messenger.messages.social.video.chat.don.ApplicationPrefs;
import messenger.messages.social.video.chat.don.Helper.Constants;
import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.countrypicker.Country;
import messenger.messages.social.video.chat.don.countrypicker.CountryPicker;
import messenger.messages.social.video.chat.don.inhouseadviews.BannerAdSplash;

public class SplashSecondActivity extends BaseActivity {
    ApplicationPrefs applicationPrefs;
    private InterstitialAd postSplashInterstitial;
    Runnable processToExecuteWithInterstitial, processToExecuteWithoutInterstitial;
    /**
     * Milliseconds to wait for the interstitial before the timeout runnable moves on.
     */
    long timeOutForInterstitial = 5000;
    boolean adFailedToLoad = false;
    boolean adLoadTimedOut = false;
    boolean adLoaded = false;
    /**
     * Set by the banner click listener; while true the timed runnables do nothing and onResume
     * performs the navigation instead.
     */
    boolean nativeAdClicked = false;
    CountryPicker picker;
    BannerAdSplash bannerAd;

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
        // onResume also runs on the first start, when the flag is still false, so it only
        // navigates after a banner click has taken the user away and back.
        if (nativeAdClicked) {
            Intent intent = new Intent(SplashSecondActivity.this, NewMainActivity.class);
            startActivity(intent);
            if (postSplashInterstitial.isAdLoaded()  && postSplashInterstitial != null) {
                postSplashInterstitial.show();
            }
            finish();
        }
    }

    public String getCurrentCountryCode() {
        SharedPreferences countryData = getSharedPreferences("countryData", MODE_PRIVATE);
        return countryData.getString("code", "us").toLowerCase();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("SplashSecondActivity", "onCreate: SSA");

        CountryPicker.Builder builder = new CountryPicker.Builder();
        builder.with(SplashSecondActivity.this);
        builder.listener(country -> {
            getCurrentCountryCode();
            saveCountryToPrefs(country.getCode(), country.getFlag(), false);
            Toast.makeText(getApplicationContext(), "Country changed.", Toast.LENGTH_LONG).show();
        });
        picker = builder.build();
        // Until the user picks a country, "us" is stored and then replaced by the SIM's country
        // when one is found.
        if (!countrySavedByUser()) {
            saveCountryToPrefs("us", picker.getCountryByISO("us").getFlag(), true);
            Country country = picker.getCountryFromSIM();
            if (country != null) {
                saveCountryToPrefs(country.getCode().toLowerCase(), country.getFlag(), true);
            }
        }

        setContentView(R.layout.activity_splash_second);
        processToExecuteWithoutInterstitial =  () ->{
            if (!nativeAdClicked) {
                Intent intent = new Intent(SplashSecondActivity.this, NewMainActivity.class);
                startActivity(intent);
                if (postSplashInterstitial.isAdLoaded()  && postSplashInterstitial != null) {
                    postSplashInterstitial.show();
                }
                finish();
            }
        };
        processToExecuteWithInterstitial = () -> {
            if (!nativeAdClicked) {
                showInterstitial();
            }
        };
        // Moves on without the interstitial if the ad neither loaded nor failed in time
        Runnable run = () -> {
            if (!adLoaded && !adFailedToLoad) {
                adLoadTimedOut = true;
                // The extra 100 ms delay puts the move to the main screen about 5100 ms after
                // onCreate.
                new Handler().postDelayed(processToExecuteWithoutInterstitial, 100);
            }
        };

        applicationPrefs = new ApplicationPrefs(SplashSecondActivity.this);
        // Every launch marks the FB section as visible again.
        applicationPrefs.setFbSectionHidden(false);

        postSplashInterstitial = new InterstitialAd(this, "");

        if(applicationPrefs==null)
        {
            applicationPrefs = new ApplicationPrefs(SplashSecondActivity.this);
        }
        Log.e("TAG", "onCreate: 1" );
        if(!applicationPrefs.isAdDisable())
        {
            Log.e("TAG", "onCreate: " );
            postSplashInterstitial.loadAd();}

        // The no-argument Handler uses this thread's looper, so the timeout runnable runs on the
        // main thread.
        new Handler().postDelayed(run, timeOutForInterstitial);

        bannerAd = new BannerAdSplash(SplashSecondActivity.this);
        bannerAd.getAd(getResources().getString(R.string.splash_ad_unit));
        // A banner click only sets the flag; the navigation itself happens in onResume.
        bannerAd.setListener(new BannerAdSplash.AdResultListener() {
            @Override
            public void onAdClicked() {
                nativeAdClicked = true;
            }

            @Override
            public void onAdFailedToLoad() {

            }
        });

    }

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


    public boolean countrySavedByUser() {
        SharedPreferences countryData = getSharedPreferences("countryData", MODE_PRIVATE);
        return countryData.getBoolean("savedByUser", false);
    }


    /**
     * This version catches no exceptions, so a failure here propagates to the runnable that called
     * it.
     */
    private void showInterstitial() {
        Log.e("interstitial_splash", "show function called"+applicationPrefs.isAdDisable());
        if (applicationPrefs == null) {
            applicationPrefs = new ApplicationPrefs(SplashSecondActivity.this);
        }
        Intent intent = new Intent(SplashSecondActivity.this, NewMainActivity.class);
        startActivity(intent);
        if (postSplashInterstitial.isAdLoaded()  && postSplashInterstitial != null) {
            postSplashInterstitial.show();
        }
        finish();
    }
}
