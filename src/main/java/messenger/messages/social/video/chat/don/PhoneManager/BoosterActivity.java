/*
 * Runs a timed scan screen: a background thread lists the apps that have a launcher entry and
 * reports a running count and percentage to the progress bar. When the scan ends it hides the scan
 * views, shows a finished layout and plays the animation that title chose from the WHICH extra.
 * Views are bound in onCreate before any other step touches them. Leaving the screen may first
 * load and show a full-screen ad, and the activity closes only when that ad flow ends or is
 * skipped.
 */
package messenger.messages.social.video.chat.don.PhoneManager;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Iterator;

import messenger.messages.social.video.chat.don.Activities.BaseActivity;
import messenger.messages.social.video.chat.don.ApplicationPrefs;
import messenger.messages.social.video.chat.don.R;

public class BoosterActivity extends BaseActivity {
    @BindView(R.id.backArrow)
    ImageView backArrow;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.doneTv)
    TextView doneTv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.appsTv)
    TextView appsTv;
    @BindView(R.id.rocketAnim)
    LottieAnimationView rocketAnim;
    @BindView(R.id.center)
    RelativeLayout center;
    @BindView(R.id.doneLayout)
    RelativeLayout doneLayout;
    /**
     * Scan state is written by the worker thread and read inside the lambdas posted to the UI
     * thread. maxSize is the number of launcher entries, and now is the number of items seen so
     * far.
     */
    int maxSize = 0;
    int now = 0;
    int progressValue = 0;
    /**
     * Set in loadInterstitialAd, so onBackPressed depends on onCreate having run that method
     * first.
     */
    ApplicationPrefs applicationPrefs;
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booster);
        ButterKnife.bind(this);

        // Must run before the back listener can fire, because it creates the applicationPrefs that
        // onBackPressed reads.
        loadInterstitialAd();
        backArrow.setOnClickListener(v -> onBackPressed());
        title();

        // The scan sleeps between items, so it runs on its own thread and every view change is
        // posted back with runOnUiThread. An exception ends the scan early, and the finished
        // layout then never appears.
        Thread th = new Thread() {
            public void run() {
                try {
                    getApps();
                } catch (PackageManager.NameNotFoundException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        th.start();
    }

    private void title() {

        // A missing extra counts as 0, the booster mode. Any value other than 0, 1 or 2 leaves the
        // layout's own texts and animation in place.
        int WHICH = getIntent().getIntExtra("WHICH", 0);

        if (WHICH == 0) {
            toolbarTitle.setText("Phone booster");
            doneTv.setText("Finished boosting your device");
            rocketAnim.setAnimation("rocket.json");
        } else if (WHICH == 1) {
            toolbarTitle.setText("CPU cooler");
            doneTv.setText("Finished cooling");
            rocketAnim.setAnimation("temp.json");
        } else if (WHICH == 2) {
            toolbarTitle.setText("Battery saver");
            doneTv.setText("Your battery is optimised");
            rocketAnim.setAnimation("battery.json");
        }
    }

    private void getApps() throws PackageManager.NameNotFoundException, InterruptedException {

        progressValue = 0;
        now = 0;

        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Matches every activity that answers MAIN with LAUNCHER, so an app with several launcher
        // icons is counted once per entry.
        ArrayList pkgAppsList = (ArrayList) getPackageManager().queryIntentActivities(intent, 0);
        Log.e("BoosterActivity", "getApps: " + pkgAppsList.size());
        maxSize = pkgAppsList.size();
        runOnUiThread(() -> progressBar.setProgress(progressValue));

        // Walk through the launcher apps, counting them and updating the progress
        Iterator iterator = pkgAppsList.iterator();
        while (iterator.hasNext()) {
            now++;
            ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(resolveInfo.activityInfo.packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            final String appname = packageManager.getApplicationLabel(applicationInfo).toString();

            // Integer percentage of the items seen: with 3 apps it goes 33, 66, 100. The loop runs
            // only when maxSize is at least 1, so this never divides by zero.
            progressValue = now * 100 / maxSize;
            Log.e("BoosterActivity", "getApps: " + progressValue);
            runOnUiThread(() -> {
                appsTv.setText("Found " + now + " apps");
                progressBar.setProgress(progressValue);
            });

            // The pauses pace the display at about 100 ms per app plus one second at the end, so
            // 40 apps take roughly five seconds.
            Thread.sleep(100);

        }
        Thread.sleep(1000);

        // Swaps the scan views for the done layout and starts the animation that title picked.
        runOnUiThread(() -> {
            center.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            doneLayout.setVisibility(View.VISIBLE);
            rocketAnim.playAnimation();
        });

    }

    private void loadInterstitialAd() {
        applicationPrefs = new ApplicationPrefs(BoosterActivity.this);
        // Creates the ad object once. onBackPressed reuses it and loads it again with a listener
        // attached.
        mInterstitialAd = new InterstitialAd(this, getString(R.string.fbinterstrial_id));
        mInterstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // With ads enabled, a spinner covers the wait, and the listener closes the activity after
        // the ad is dismissed or on a load error. With ads disabled, back simply finishes.
        if (!applicationPrefs.isAdDisable()) {
            final ProgressDialog progressDialog = new ProgressDialog(BoosterActivity.this);
            progressDialog.setMessage("loading Ads....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    progressDialog.dismiss();
                    finish();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    progressDialog.dismiss();
                    // The dialog is dismissed before the ad is shown, so onInterstitialDismissed
                    // only has to finish.
                    mInterstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        } else {
            finish();
        }
    }
}
