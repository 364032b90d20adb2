/*
 * Shows a phone-status dashboard. On creation it reads RAM and storage usage and animates two arc
 * gauges and a CPU number toward percentages derived from them, using java.util.Timer tasks that
 * hop to the UI thread and cancel themselves once they reach their target. Battery and junk cards
 * open cleaner screens, and on API 23+ the junk card first requests storage permissions,
 * continuing in onRequestPermissionsResult. Booster and cooler cards open a subscription dialog
 * whose buy button starts an in-app billing purchase. That purchase's result returns through
 * onActivityResult to IabHelper and then to mPurchaseFinishedListener, which opens the next
 * screen. An EventBus subscriber, registered between onStart and onStop, refreshes the RAM gauge,
 * and native banner and interstitial ads load unless preferences disable ads.
 */
package messenger.messages.social.video.chat.don.PhoneManager;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import messenger.messages.social.video.chat.don.Activities.BaseActivity;
import messenger.messages.social.video.chat.don.Adapter.SlidingImage_Adapter;
import messenger.messages.social.video.chat.don.ApplicationPrefs;
import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.activity.CPUCoolerActivity;
import messenger.messages.social.video.chat.don.cleaner.activity.PowerActivity;
import messenger.messages.social.video.chat.don.cleaner.model.SDCardInfo;
import messenger.messages.social.video.chat.don.cleaner.models.EventBusObject;
import messenger.messages.social.video.chat.don.cleaner.models.EventBusType;
import messenger.messages.social.video.chat.don.cleaner.utils.AppUtil;
import messenger.messages.social.video.chat.don.cleaner.utils.StorageUtil;
import messenger.messages.social.video.chat.don.cleaner.widget.circleprogress.ArcProgress;
import messenger.messages.social.video.chat.don.iab.utils.IabHelper;
import messenger.messages.social.video.chat.don.iab.utils.IabResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneManagerActivity extends BaseActivity {
    /**
     * Static, so the carousel position carries over between dialogs and activity instances; Update
     * wraps it from 3 back to 0 before use.
     */
    private static int currentPage;
    @BindView(R.id.backArrow)
    ImageView backArrow;
    @BindView(R.id.arc_store)
    ArcProgress arcProgressStore;
    @BindView(R.id.arcRam)
    ArcProgress arcRam;
    @BindView(R.id.tvCPU)
    TextView tvCPU;
    @BindView(R.id.tvCapacity)
    TextView tvCapacity;
    @BindView(R.id.ripCPU)
    RelativeLayout ripCPU;
    /**
     * CPU figure shown in tvCPU: the count-up target for CpuProgressTask and the centre of
     * CpuChangeTask's jitter. refreshRam overwrites it with the RAM percentage.
     */
    double xCPU;

    CardView batteryLayout, boosterLayout, coolerLayout, junkLayout;

    /**
     * timer drives the dialog carousel and is replaced on every SubscriptionDialog call.
     * timerCPUChange is assigned in every onCreate, which lets onDestroy cancel it without a null
     * check.
     */
    Timer timer,timerCPU, timerCPUChange, timerRam, timerStorage;
    ApplicationPrefs applicationPrefs;

    private final String TAG = "BuyIAP";
    private String mBase64EncodedPublicKey;

    private IabHelper mIabHelper;
    private Button mBtnBuySubscription;
    private TextView mTxtStatus;
    /**
     * Holds the RAM percentage first, then is overwritten with the storage percentage. The storage
     * task reads this field on each tick, so it always sees the storage value.
     */
    double targetProgress;
    long freeBytes,totalBytes;
    /**
     * The three flags below gate the dialog's buy button. They are set only from billing
     * callbacks.
     */
    private boolean isInAppSupported = false;
    private boolean isPhoneSubscriptionDone = false;
    private boolean isCPUSubscriptionDone = false;
    /**
     * Carousel timing: the first slide change comes 500 ms after the dialog opens, then one comes
     * every 3000 ms.
     */
    final long DELAY_MS = 500L;
    final long PERIOD_MS = 3000L;


    /**
     * Setup is asynchronous. On success it marks billing as supported and queries the inventory,
     * with details (true). Until that inventory callback arrives, the buy button sees
     * isInAppSupported false or the default flags.
     */
    private void initIAB(){
        mIabHelper = new IabHelper(this, mBase64EncodedPublicKey);
        mIabHelper.enableDebugLogging(true);

        mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Log.d(TAG, "Problem setting up In-app Billing: " + result);

                } else {
                    isInAppSupported = true;
                    mIabHelper.queryInventoryAsync(true, mGotInventoryListener);
                }
            }
        });

    }
    /**
     * val doubles as the purchase request code (10 from the booster card, 20 from the cooler
     * card). onActivityResult hands exactly these codes back to the helper.
     */
    private void buySubscription(final int val){

            mIabHelper.launchPurchaseFlow(this, "messenger.messages.social.video.chat.don.removeads", val,
                    mPurchaseFinishedListener);
    }



    /**
     * Both flags are read from the same product id, so they always hold the same value, and owning
     * it makes the dialog's buy button do nothing.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener
            = (result, inventory) -> {

        if (!result.isFailure()) {
            isPhoneSubscriptionDone = inventory.hasPurchase("messenger.messages.social.video.chat.don.removeads");
            isCPUSubscriptionDone = inventory.hasPurchase("messenger.messages.social.video.chat.don.removeads");
        }
    };

    /**
     * Called by the helper after handleActivityResult. A failure is only logged. A purchase of the
     * matching product opens BoosterActivity with WHICH 0.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = (result, purchase) -> {

        if (result.isFailure()) {
            Log.d(TAG, "Error purchasing: " + result);
            return;
        } else if (purchase.getSku().equalsIgnoreCase("messenger.messages.social.video.chat.don.removeads")) {
            Intent intent = new Intent(PhoneManagerActivity.this, BoosterActivity.class);
            intent.putExtra("WHICH",0);
            startActivity(intent);
        }
         else if (purchase.getSku().equalsIgnoreCase("messenger.messages.social.video.chat.don.removeads")) {
            Intent intent = new Intent(PhoneManagerActivity.this, CPUCoolerActivity.class);
            intent.putExtra("WHICH",1);
            startActivity(intent);
        }

    };

    /**
     * Only codes 10 and 20, the ones buySubscription passes, are forwarded, so the helper can
     * finish the purchase and call mPurchaseFinishedListener. Other results go only to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
        Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass on the activity result to the helper for handling
        if (requestCode == 10) {
            mIabHelper.handleActivityResult(requestCode,
                    resultCode, data);
        }
        else if (requestCode == 20) {
            mIabHelper.handleActivityResult(requestCode,
                    resultCode, data);
        }

    }

    /**
     * CpuChangeTask never cancels itself, so timerCPUChange must be cancelled here. The carousel
     * timer exists only if a dialog was ever opened, hence its null check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mIabHelper != null) mIabHelper.dispose();
        mIabHelper = null;
        timerCPUChange.cancel();
        if (timer != null) timer.cancel();


    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_manager);
        ButterKnife.bind(this);
        initIAB();
        // Preferences must exist before isAdDisable is checked below.
        if (applicationPrefs == null) {
            applicationPrefs = new ApplicationPrefs(this);
        }
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fbbanner_id));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "onError: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "onadloaded");
                // Ignores callbacks for any ad other than the current banner.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        exitInterstitialAd = new InterstitialAd(this, getString(R.string.fbinterstrial_id));
        // With ads disabled nothing is loaded, so the isAdLoaded checks in the click handlers and
        // onBackPressed never show the interstitial.
        if(!applicationPrefs.isAdDisable()) {
            exitInterstitialAd.loadAd();
            nativeBannerAd.loadAd(
                    nativeBannerAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        }
        nativeAdLayout = findViewById(R.id.adViewSocial);
        batteryLayout = findViewById(R.id.batteryLayout);
        boosterLayout = findViewById(R.id.boosterLayout);
        coolerLayout = findViewById(R.id.coolerLayout);
        junkLayout = findViewById(R.id.junkLayout);


        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        // The codes 10 and 20 pick the slide order in SubscriptionDialog and later become the
        // purchase request code.
        boosterLayout.setOnClickListener(v -> SubscriptionDialog(10));
        coolerLayout.setOnClickListener(v -> SubscriptionDialog(20));



        batteryLayout.setOnClickListener(v -> {
            Intent intent = new Intent(PhoneManagerActivity.this, PowerActivity.class);
            intent.putExtra("WHICH",2);
            startActivity(intent);
            // The interstitial is shown only if it has already finished loading. Opening the next
            // screen does not wait for it.
            if (exitInterstitialAd.isAdLoaded()) {
                exitInterstitialAd.show();
            }

        });
        junkLayout.setOnClickListener(v -> {

            // On API 23+ the cleaner screen opens only from onRequestPermissionsResult (request
            // code 100) once both permissions are granted. Older versions open it directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            else
            {
                Intent intent = new Intent( PhoneManagerActivity.this, messenger.messages.social.video.chat.don.cleaner.activity.BoosterActivity.class);
                startActivity(intent);
                if (exitInterstitialAd.isAdLoaded()) {
                    exitInterstitialAd.show();
                }

            }

        });
        timerRam = null;
        timerRam = new Timer();
        // RAM usage in percent, e.g. total 4000 MB and available 1000 MB give 3000 / 4000 = 0.75,
        // so 75.
        long availMemory = AppUtil.getAvailMemory(PhoneManagerActivity.this);
        long totalMemory = AppUtil.getTotalMemory(PhoneManagerActivity.this);
        double usedMemory = (totalMemory - availMemory);
        double donePercent = usedMemory / totalMemory ;
        donePercent = donePercent * 100D;

        arcRam.setProgress(0);
        progressRam = 0;
        targetProgress = donePercent;
        // kept apart, targetProgress is reused for the storage gauge below
        final double ramTargetProgress = donePercent;
        // Count-up: the first tick is at 50 ms, then one tick every 20 ms, each adding 1. A target
        // of 75 is reached after 75 ticks (about 1550 ms), and the next tick cancels the timer.
        // The work runs via runOnUiThread, so the counter and views change only on the UI thread.
        timerRam.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressRam >= (int) ramTargetProgress) {
                            timerRam.cancel();
                            return;
                        }
                        progressRam++;
                        arcRam.setProgress(progressRam);
                    }
                });

            }
        }, 50, 20);

        timerCPUChange = new Timer();
        // Starts once the count-up below is done (at most 50 + 99 * 20 ms). The period, 1000 to
        // 3999 ms, is drawn once when the task is scheduled, not per tick.
        timerCPUChange.schedule(new CpuChangeTask(), 2500, new Random().nextInt(3000) + 1000);
        timerCPU = null;
        timerCPU = new Timer();

        // the shown CPU value is the RAM usage shifted by a random -9..9
        double v = new Random().nextInt(10) * (new Random().nextInt(2) == 0 ? 1 : -1);
        // Example: donePercent 75 and v -4 give 71. The clamp keeps the shown figure within 1..99.
        xCPU = v+donePercent;

        if (xCPU >= 100) {
            xCPU = 99;
        } else if (xCPU <= 0) {
            xCPU = 1;
        }
        tvCPU.setText("0");
        progressCPU = 0;

        // Same 50 ms / 20 ms count-up as RAM, taking tvCPU from 0 to (int) xCPU.
        timerCPU.schedule(new CpuProgressTask(), 50, 20);
        timerStorage = null;
        timerStorage = new Timer();
        // Free and total space combine the SD card and system partition when SD card info is
        // available, otherwise only the system partition. Example: 10 of 32 GB free gives 22 / 32
        // = 68.75 %.
        SDCardInfo sdCardInfo = StorageUtil.getSDCardInfo();
        SDCardInfo systemSpaceInfo = StorageUtil.getSystemSpaceInfo(PhoneManagerActivity.this);
        if(sdCardInfo != null) {
            freeBytes = sdCardInfo.free + systemSpaceInfo.free;
            totalBytes = sdCardInfo.total + systemSpaceInfo.total;
        }else {

            freeBytes = systemSpaceInfo.free;
            totalBytes = systemSpaceInfo.total;
        }

        // Storage usage in percent. With totalBytes 0 this is 0.0 / 0.0 = NaN; (int) NaN is 0, so
        // the gauge stops on its first tick.
        double usedBytes = (totalBytes - freeBytes);
        double storagePercent = usedBytes / totalBytes ;
        // Label shows used / total, both formatted by convertStorage.
        tvCapacity.setText(StorageUtil.convertStorage(totalBytes-freeBytes) + "/" + StorageUtil.convertStorage(totalBytes));
        storagePercent = storagePercent * 100D;
        progressStorage = 0;

        arcProgressStore.setProgress(0);
        targetProgress = storagePercent;
        // Unlike the RAM task, this one reads the targetProgress field on each tick rather than a
        // captured local.
        timerStorage.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressStorage >= (int) targetProgress) {
                            timerStorage.cancel();
                            return;
                        }
                        progressStorage++;

                        arcProgressStore.setProgress(progressStorage);
                    }
                });

            }
        }, 50, 20);
    }
    /**
     * Slide order for the dialog; the tapped card's image comes first.
     */
    Integer[] IMAGES;
    private final ArrayList<Integer> ImagesArray = new ArrayList<>();
    /**
     * Builds the subscription dialog: a three-slide auto-advancing carousel with a page indicator,
     * a cancel button and a buy button. val is 10 (booster) or 20 (cooler).
     */
    private void SubscriptionDialog(final int val){
        if(val == 10) {
            IMAGES = new Integer[]{R.drawable.phone_bg, R.drawable.cpu_bg, R.drawable.remove_ads};
        }
        else {
            IMAGES = new Integer[]{R.drawable.cpu_bg,  R.drawable.phone_bg, R.drawable.remove_ads};
        }
        // ImagesArray is a field reused by every dialog, so it is cleared first; otherwise each
        // opening would append three more slides.
        ImagesArray.clear();
        Dialog dialog = new Dialog(PhoneManagerActivity.this, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.subscription_dialog);
        RelativeLayout cardView = dialog.findViewById(R.id.card_first);
        for (int i = 0; i < IMAGES.length; i++)
            ImagesArray.add(IMAGES[i]);
        ViewPager mPager = dialog.findViewById(R.id.myViewPager);
        final PageIndicatorView pageIndicatorView = dialog.findViewById(R.id.pageIndicatorView);

        // 3 matches the length of IMAGES and the wrap point in Update.
        pageIndicatorView.setCount(3);
        pageIndicatorView.setSelection(0);
        final Handler handler = new Handler();
        // Posted through a Handler created on the UI thread, so setCurrentItem runs there.
        // Example: currentPage 2 shows page 2 and becomes 3, and the next run resets it to 0.
        final Runnable Update = () -> {
            if (currentPage == 3) {
                currentPage = 0;
            }
            mPager.setCurrentItem(currentPage++, true);
        };

         timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {

                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);

        mPager.setAdapter(new SlidingImage_Adapter(PhoneManagerActivity.this, ImagesArray));
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndicatorView.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Stops the auto-advance once the dialog closes, whether by cancel, back or outside tap.
        dialog.setOnDismissListener(d -> timer.cancel());

        // Buys only when billing is set up and nothing is owned yet. Otherwise the tap does
        // nothing and the dialog stays open.
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            if(!isPhoneSubscriptionDone && !isCPUSubscriptionDone && isInAppSupported)
                buySubscription(val);

                });

        dialog.show();
    }


    /**
     * Handles request 100 from the junk card, opening the cleaner only when both read and write
     * are granted. An empty grantResults array, as from an interrupted request, is skipped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean read = false, write = false;
        if (requestCode == 100) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    read = true;
                }
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    write = true;
                }
                if(read && write ){
                    Intent intent = new Intent( PhoneManagerActivity.this, messenger.messages.social.video.chat.don.cleaner.activity.BoosterActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so refreshRam receives events only while the activity
        // is started.
        EventBus.getDefault().register(this);
    }

    /**
     * Unregister from event bus
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Counters advanced by the timer tasks; they are read and written only inside runOnUiThread.
     */
    int progressCPU = 0, progressRam = 0, progressStorage = 0;

    /**
     * Counts tvCPU up by one per tick until it reaches (int) xCPU, then cancels timerCPU.
     */
    class CpuProgressTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressCPU >= (int) xCPU) {
                        timerCPU.cancel();
                        return;
                    }
                    progressCPU++;

                    tvCPU.setText(String.valueOf(progressCPU));
                }
            });
        }
    }

    /**
     * Each tick shows (int) xCPU moved by a random -2..2 and clamped to 1..99. xCPU itself is
     * never changed, so the figure wanders around the same centre, e.g. 71.3 with x 2 and a minus
     * sign gives 69.
     */
    class CpuChangeTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int n = (int) xCPU;
                    int x = new Random().nextInt(3);
                    n = n + x * (new Random().nextInt(2) == 0 ? 1 : -1);

                    if (n >= 100) {
                        n = 99;
                    } else if (n <= 0) {
                        n = 1;
                    }
                    tvCPU.setText(n + "");
                }
            });
        }
    }

    /**
     * Runs on the main thread for any EventBusObject but acts only on REFRESH_RAM. It recomputes
     * the RAM percentage, sets the gauge at once without animating, and recentres the CPU jitter
     * on it. Exceptions are swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRam(EventBusObject event) {
        try {
            if (event.getType() != EventBusType.REFRESH_RAM)
                return;

            long availMemory = AppUtil.getAvailMemory(PhoneManagerActivity.this);
            long totalMemory = AppUtil.getTotalMemory(PhoneManagerActivity.this);
            double usedMemory = (totalMemory - availMemory);
            double donePercent = usedMemory / totalMemory ;
            donePercent = donePercent * 100D;
            xCPU = donePercent;
            arcRam.setProgress((int) donePercent);

        } catch (Exception e) {
        }
    }

    InterstitialAd exitInterstitialAd;

    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;
    private NativeBannerAd nativeBannerAd;

    /**
     * Inflates the banner layout into nativeAdLayout, puts the ad options view first in its
     * container, fills the texts from the ad, and registers only the title and call-to-action
     * button as clickable, with the icon as the media view.
     */
    private void inflateAd(final NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();

        // Add the AdOptionsView
        nativeAdLayout = findViewById(R.id.adViewSocial);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView =
                (LinearLayout)
                        inflater.inflate(
                                R.layout.native_banner_ad_unit, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView =
                new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView adUserName = adView.findViewById(R.id.native_ad_title);
        TextView adSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adUserName.setText(nativeBannerAd.getAdvertiserName());
        adSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adUserName);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIcon,clickableViews);
    }
    /**
     * Also reached from backArrow. It shows the interstitial if loaded, then always finishes.
     */
    @Override
    public void onBackPressed() {
    if (exitInterstitialAd.isAdLoaded()) {
        exitInterstitialAd.show();
    }
    finish();
}

}
