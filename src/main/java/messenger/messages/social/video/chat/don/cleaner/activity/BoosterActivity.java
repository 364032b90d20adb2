/*
 * Phone booster screen: it asks CleanerService for the running apps, lists the non-system ones
 * with their memory, and on the clean button kills the checked ones in a background task while an
 * animation plays. Scan results and progress come back as EventBus events delivered on the main
 * thread, so onListBoosterEvent only runs while the activity is registered, between onStart and
 * onStop. A clean stores a timestamp in Pref, and initData reads it to skip the scan for 30
 * minutes. For the animation, app icons are placed hidden over fmSuccess and padded with leaf
 * images. Each icon then spirals into the spinning fan, and the last icon's end shows fmDone and
 * asks the service to refresh RAM.
 */
package messenger.messages.social.video.chat.don.cleaner.activity;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.adapter.ClearMemoryAdapter;
import messenger.messages.social.video.chat.don.cleaner.model.AppInfo;
import messenger.messages.social.video.chat.don.cleaner.model.AppProcessInfo;
import messenger.messages.social.video.chat.don.cleaner.models.EventBusObject;
import messenger.messages.social.video.chat.don.cleaner.models.StartServiceType;
import messenger.messages.social.video.chat.don.cleaner.service.CleanerService;
import messenger.messages.social.video.chat.don.cleaner.utils.AnimationUtils;
import messenger.messages.social.video.chat.don.cleaner.utils.BannerAds;
import messenger.messages.social.video.chat.don.cleaner.utils.Coordinate;
import messenger.messages.social.video.chat.don.cleaner.utils.DeviceUtils;
import messenger.messages.social.video.chat.don.cleaner.utils.Pref;
import messenger.messages.social.video.chat.don.cleaner.utils.StorageUtil;
import messenger.messages.social.video.chat.don.cleaner.utils.TrackUtils;
import messenger.messages.social.video.chat.don.cleaner.widget.imageview.ImageViewLeaf;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoosterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rnlHeader)
    View rnlHeader;
    @BindView(R.id.recyclerApp)
    ListView recyclerApp;
    @BindView(R.id.fmDone)
    FrameLayout fmDone;
    @BindView(R.id.fmSuccess)
    FrameLayout fmSuccess;
    @BindView(R.id.fmProgress)
    FrameLayout fmProgress;

    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.tvFound)
    TextView tvFound;
    @BindView(R.id.tvScanning)
    TextView tvScanning;
    @BindView(R.id.btnClean)
    Button btnClean;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Running total of the memory of the processes killed by the clean task. It is summed in
     * doInBackground, subtracted from allMemory in onPostExecute and shown in the cleaned message.
     * Nothing resets it, so a second clean in the same activity adds to the first total.
     */
    long killAppmemory = 0;
    @BindView(R.id.imgFan)
    ImageView imgFan;
    @BindView(R.id.tvCleanedSize)
    TextView tvCleanedSize;
    /**
     * Filled by initialize; it supplies the animation icons and decides whether installed packages
     * are added as well.
     */
    private List<AndroidAppProcess> runningProcesses;
    /**
     * Views for the clean animation. The list index sets each view's start delay (index × 200 ms),
     * and the last view ends the whole sequence.
     */
    private ArrayList<ImageView> imgList;
    private ValueAnimator spiralAnimation;
    /**
     * Screen size in pixels, set by initialize. startSpiralAnimation and animation use it, so
     * initialize must run first.
     */
    private int width;
    private int height;
    /**
     * The same instance is held by the adapter, so every change here needs notifyDataSetChanged to
     * show.
     */
    List<AppProcessInfo> list = new ArrayList<>();
    /**
     * Non-system installed packages, appended on each initialize call and never cleared, so
     * repeated cleans add them again.
     */
    private final List<AppInfo> listAndroidO = new ArrayList<>();
    int marginIcon = 0;
    /**
     * Target icon count: startSpiralAnimation pads up to this with leaves, and initialize's
     * installed-package loop breaks once the index passes it.
     */
    int maxCountImageList = 20;
    int widthIcon = 0;
    /**
     * Sum of the memory of the listed entries; recomputed on each LISTBOOSTER event and reduced
     * after a clean.
     */
    public long allMemory;
    ClearMemoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booster_new);
        TrackUtils.logCustom(this.getClass().getSimpleName(), "");
        // Binding must come before initData, which uses the bound views.
        ButterKnife.bind(this);
        initData();
        BannerAds.Fbads(this, findViewById(R.id.adViewSocial));
    }

    private void initData() {
        DeviceUtils.setStatusBarColor(this, R.color.boost_statusbar);
        tvTitle.setText(getResources().getString(R.string.home_phone_booster));

        imgBack.setOnClickListener(this);
        // Icon size (38 dp) and placement offset (75 dp), converted to pixels for the icons built
        // in initialize and startSpiralAnimation.
        widthIcon = DeviceUtils.dp2px(this, 38);
        marginIcon = DeviceUtils.dp2px(this, 75);
        adapter = new ClearMemoryAdapter(this, list);
        recyclerApp.setAdapter(adapter);
        // Header and clean button stay hidden until a scan result arrives in onListBoosterEvent.
        rnlHeader.setVisibility(View.GONE);
        btnClean.setVisibility(View.GONE);
        // The timestamp is written when the user cleans, so only a clean within 30 minutes shows
        // "just boosted".
        long timeLastClearRam =Pref.getLong("PREF_LAST_PHONE_BOOSTE", 0);
        // boosted within the last 30 minutes
        if (Calendar.getInstance().getTimeInMillis() - timeLastClearRam < 1800000L) {
            tvCleanedSize.setText(getString(R.string.just_boosted));
            fmDone.setVisibility(View.VISIBLE);
        } else {
            scanRunProcess();
        }
        btnClean.setOnClickListener(this);
        // -1 marks that no amount was ever cached; otherwise the last stored allMemory fills the
        // header while the new scan runs.
        if (Pref.getInt("PREF_RAM_CACHE", -1) != -1) {
            String pairSize = StorageUtil.convertStorage(Pref.getInt("PREF_RAM_CACHE", 0));
            // The converted text is split on spaces; its first piece goes to tvTotal as the
            // amount, its second to tvSize as the unit.
            tvTotal.setText(pairSize.split(" ")[0]);
            tvSize.setText(pairSize.split(" ")[1]);
        }

        // The label is rebuilt from every checked entry, not just the clicked one; with two
        // checked entries of 30 MB and 20 MB, it shows the converted 50 MB.
        adapter.setOnItemClickListener(new ClearMemoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, AppProcessInfo info) {
                long memory = 0L;
                for (AppProcessInfo process : list) {
                    if (process.checked) {
                        memory += process.memory;
                    }
                }
                btnClean.setText(getString(R.string.clean_summitwithxxx, StorageUtil.convertStorage(memory)));

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.btnClean:
                // The timestamp is written before the kill, so reopening within 30 minutes shows
                // the done panel even while this clean is still running.
                Pref.putLong("PREF_LAST_PHONE_BOOSTE", Calendar.getInstance().getTimeInMillis());
                fmSuccess.setVisibility(View.VISIBLE);
                btnClean.setVisibility(View.GONE);
                // Icons must exist in imgList before startSpiralAnimation pads and animates them.
                initialize();
                startSpiralAnimation();
                new AsyncTask<Void, Integer, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        // Walking from the end means that each index removed on the main thread is
                        // higher than any index still to come, so later published indices still
                        // point at the right entries.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (list.get(i).checked) {
                                killAppmemory += list.get(i).memory;
                                CleanerService.killBackgroundProcesses(list.get(i).processName);
                                // Entries are removed on the main thread, because the adapter's
                                // list may only change there.
                                this.publishProgress(i);
                            }
                        }
                        return null;
                    }

                    @Override
                    protected void onProgressUpdate(Integer... values) {
                        super.onProgressUpdate(values);
                        if (values.length > 0) {
                            // Removal is by element, taking the first entry equal to the one at
                            // that index.
                            list.remove(list.get(values[0]));
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        // The header is refreshed only while memory remains; for example, 120 MB
                        // listed minus 80 MB killed shows 40 MB, while killing everything leaves
                        // the old header.
                        allMemory = allMemory - killAppmemory;
                        if(allMemory>0){
                            refreshData();
                        }
                    }

                }.execute();
                break;
        }
    }

    /**
     * The reply arrives as a LISTBOOSTER event, with PROGRESS_SCAN events sent on the way, both
     * handled in onListBoosterEvent.
     */
    public void scanRunProcess() {
        showProgressBar(true);
        Intent intent = new Intent(BoosterActivity.this, CleanerService.class);
        intent.putExtra("EXTRA_SERVICE", StartServiceType.GET_LIST_BOOSTER.getValues());
        startService(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListBoosterEvent(EventBusObject event) {
        switch (event.getType()) {
            case LISTBOOSTER:
                // The list is rebuilt from scratch on each result, so a rescan replaces the
                // entries rather than adding to them.
                list.clear();
                List<AppProcessInfo> listTemp = (List<AppProcessInfo>) event.getObject();
                allMemory = 0L;
                for (AppProcessInfo app : listTemp) {
                    // System processes and this app's own process are left out of the list and the
                    // total.
                    if (!app.isSystem && !app.processName.equals(this.getPackageName())) {
                        list.add(app);
                        allMemory += app.memory;
                    }
                }
                // With fewer than 4 entries installed apps are added after the ones kept from the
                // event, and allMemory counts them all.
                if (list != null && list.size() < 4) {
                    PackageManager packageManager = getPackageManager();
                    List<PackageInfo> lst = packageManager.getInstalledPackages(0);
                    // Shuffling picks a different set of installed apps on each scan.
                    Collections.shuffle(lst);
                    for (int i = 0; i < lst.size(); i++) {
                        PackageInfo pi = lst.get(i);
                        AppProcessInfo app = new AppProcessInfo(pi.packageName,1,1);
                        if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            continue;
                        }
                        app.processName = pi.packageName;
                        // Label and icon are loaded before the size check below, so every
                        // non-system package pays this cost even when it is skipped.
                        app.appName = pi.applicationInfo.loadLabel(packageManager).toString();
                        app.icon = pi.applicationInfo.loadIcon(packageManager);
                        // The memory value is random: two draws, each below 50,000,000, add up to
                        // between 0 and 99,999,998.
                        app.memory = new Random().nextInt(50000000) + new Random().nextInt(50000000);
                        // The bound is drawn again for each package, between 6 and 11, and a
                        // package is added while the size is at or below it; at size 8, a draw of
                        // 9 adds the package and a draw of 7 skips it. The list therefore never
                        // exceeds 12 entries.
                        if (list.size() > new Random().nextInt(6) + 6) {
                            continue;
                        }

                        allMemory += app.memory;
                        list.add(app);
                    }
                }
                // refreshData also caches allMemory in Pref for the next opening of the screen.
                refreshData();
                showProgressBar(false);
                adapter.notifyDataSetChanged();
                btnClean.setVisibility(View.VISIBLE);
                break;
            case PROGRESS_SCAN:
                // The payload is an Integer array whose first two values are formatted into the
                // scanning text.
                Integer[] progress = (Integer[]) event.getObject();
                tvScanning.setText(getString(R.string.scanningwithxx, progress[0] + "", progress[1] + ""));
                break;
        }
    }

    private void refreshData() {
        rnlHeader.setVisibility(View.VISIBLE);
        String pairSize = StorageUtil.convertStorage(allMemory);
        tvTotal.setText(pairSize.split(" ")[0]);
        tvSize.setText(pairSize.split(" ")[1]);
        // The cast to int keeps only the low 32 bits, so totals above Integer.MAX_VALUE bytes are
        // stored wrapped.
        Pref.putInt("PREF_RAM_CACHE", (int) allMemory);
        btnClean.setText(getString(R.string.clean_summitwithxxx, StorageUtil.convertStorage(allMemory)));
    }

    private void showProgressBar(boolean b) {
        if (b) fmProgress.setVisibility(View.VISIBLE);
        else
            fmProgress.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here and unregistration in onStop limit event delivery to the started
        // state.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A result posted while stopped was not delivered, so a scan still awaited starts again.
        if (fmProgress.getVisibility() == View.VISIBLE) {
            scanRunProcess();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public void initialize() {
        PackageManager pm = getPackageManager();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        // The running app processes are read here, separately from the scanned list, so the icons
        // shown may differ from the entries killed.
        runningProcesses = AndroidProcesses.getRunningAppProcesses();
        imgList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < runningProcesses.size(); i++) {
                AndroidAppProcess appProcess = runningProcesses.get(i);
                if (appProcess.getPackageName().equals(getPackageName())) {
                    continue;
                }
                try {
                    Drawable icon = pm.getApplicationIcon(appProcess.getPackageName());
                    ImageView imageView = new ImageView(getApplicationContext());
                    if (icon == null) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(BoosterActivity.this, R.mipmap.ic_fake_leaf));
                    } else {
                        imageView.setImageDrawable(icon);
                    }
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthIcon, widthIcon);
                    // Margins fall between marginIcon and width + marginIcon (the same for
                    // height), so an icon can start partly off screen.
                    layoutParams.leftMargin = (int) ((Math.random() * width) + marginIcon);
                    layoutParams.topMargin = (int) ((Math.random() * height) + marginIcon);
                    fmSuccess.addView(imageView, layoutParams);
                    // Each icon stays hidden until its own spiral starts, when onAnimationStart
                    // shows it.
                    imageView.setVisibility(View.GONE);
                    imgList.add(imageView);
                } catch (Exception e) {
                    TrackUtils.logException(e);
                    e.printStackTrace();
                }
            }
        }
        // With fewer than 4 running processes, installed non-system packages supply more icons.
        if (runningProcesses != null && runningProcesses.size() < 4) {
            for (PackageInfo app : pm.getInstalledPackages(0)) {
                AppInfo appInfo = new AppInfo();
                if ((app.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                appInfo.setPackname(app.packageName);
                listAndroidO.add(appInfo);
            }
            Collections.shuffle(listAndroidO);
            // max is at least maxCountImageList, so i < listAndroidO.size() is the bound that
            // holds until the break below.
            int max = Math.max(listAndroidO.size(), maxCountImageList);
            for (int i = 0; i < max && i < listAndroidO.size(); i++) {
                AppInfo appProcess = listAndroidO.get(i);
                if (appProcess.getPackname().equals(getPackageName())) {
                    continue;
                }
                try {
                    ImageView imageView = new ImageView(getApplicationContext());
                    Drawable icon = pm.getApplicationIcon(appProcess.getPackname());
                    if (icon == null) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(BoosterActivity.this, R.mipmap.ic_fake_leaf));
                    } else {
                        imageView.setImageDrawable(icon);
                    }
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthIcon, widthIcon);
                    layoutParams.leftMargin = (int) ((Math.random() * width) + marginIcon);
                    layoutParams.topMargin = (int) ((Math.random() * height) + marginIcon);
                    fmSuccess.addView(imageView, layoutParams);
                    imageView.setVisibility(View.GONE);
                    imgList.add(imageView);
                    // The check follows the add, so indices 0 through 21 are added before the
                    // break: up to 22 icons, fewer if the own package is skipped or an icon lookup
                    // fails.
                    if (i > maxCountImageList) {
                        break;
                    }
                } catch (Exception e) {
                    TrackUtils.logException(e);
                    e.printStackTrace();
                }
            }

        }
    }

    public void startSpiralAnimation() {
        try {
            // pad the icon list up to maxCountImageList with leaf images
            int remainListView = Math.max(0, maxCountImageList - imgList.size());
            for (int i = 0; i < remainListView; i++) {
                ImageView iconRemain = new ImageView(getApplicationContext());
                int widthRemain = widthIcon;
                int marginRemain = widthIcon;
                int startLeftRemain = (int) ((Math.random() * width) + marginIcon);
                FrameLayout.LayoutParams layoutParams = ImageViewLeaf.getImageLeaf(this, iconRemain, widthRemain, marginRemain,
                        startLeftRemain);
                iconRemain.setVisibility(View.GONE);
                fmSuccess.addView(iconRemain, layoutParams);
                // Leaves go to the front, so they spiral first and the last icon from initialize
                // finishes the sequence.
                imgList.add(0, iconRemain);
            }

        } catch (Exception e) {
            TrackUtils.logException(e);
            e.printStackTrace();
        }
        // The fan spins about its centre, one turn every 100 ms, repeating without end until the
        // fan's scale animation replaces it.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(100);
        rotate.setInterpolator(new LinearInterpolator());
        imgFan.startAnimation(rotate);
        Handler handler = new Handler();
        // After 1 s each icon starts its spiral, given its index and the total so that only the
        // last one runs the finishing steps.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int i = 0;
                for (ImageView img : imgList) {
                    animation(img, i++, imgList.size());
                }
            }
        }, 1000);
    }

    public void animation(final View img, final int id, final int size) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) img.getLayoutParams();
        final Coordinate startCoord = new Coordinate();
        startCoord.x = layoutParams.leftMargin;
        startCoord.y = layoutParams.topMargin;
        // The distance from the icon's margins to the screen centre, offset by 50 px, becomes the
        // spiral's radius. With width 1080, height 1920 and margins 300 and 400, dx = 190 and dy =
        // 510, so the radius is about 544.
        startCoord.distance = Math.sqrt((width / 2 - layoutParams.leftMargin - 50) *
                (width / 2 - layoutParams.leftMargin - 50) +
                (height / 2 - layoutParams.topMargin - 50) * (height / 2 - layoutParams.topMargin - 50));
        final Coordinate endCoord = new Coordinate();
        // End values are translations from the icon's layout position: the horizontal centre and
        // the fan's vertical centre, each less 50 px.
        endCoord.x = width / 2 - layoutParams.leftMargin - 50;
        endCoord.y = imgFan.getY() + imgFan.getLayoutParams().height / 2 - layoutParams.topMargin - 50;
        endCoord.distance = startCoord.distance;
        final Coordinate pivot = new Coordinate();
        // The pivot lies one radius to the right of the end point and only serves to derive the
        // starting angle.
        pivot.x = endCoord.x + endCoord.distance;
        pivot.y = endCoord.y;
        // The field is overwritten for each icon; every animator still runs on its own once
        // started.
        spiralAnimation = ValueAnimator.ofObject(new TypeEvaluator() {
            @Override
            public Object evaluate(float v, Object startValue, Object endValue) {
                Coordinate result = new Coordinate();
                Coordinate start = (Coordinate) startValue;
                Coordinate end = (Coordinate) endValue;
                start.info();
                end.info();
                double travelA = Coordinate.distanceXY(end, start);
                double travelB = Coordinate.distanceXY(end, pivot);
                double travelC = Coordinate.distanceXY(start, pivot);
                // By the law of cosines, gamma is the angle at the end point between start and
                // pivot, and its supplement in degrees sets the starting angle.
                double cosGamma = (travelA * travelA + travelB * travelB - travelC * travelC) /
                        (2 * travelA * travelB);
                double gamma = Math.acos(cosGamma);
                double beta = Math.PI - gamma;
                double alpha = Math.toDegrees(beta);
                // The angle turns one full circle over the run, offset by 120°, and is kept within
                // 0 to 360.
                float degree = (float) alpha + 360 * v + 120;
                degree %= 360;
                double radian = Math.toRadians(degree);
                //xoay
                double x = end.x + ((1 - v) * start.distance) * Math.cos(radian);
                double y = end.y + ((1 - v) * start.distance) * Math.sin(radian);
                result.x = (float) x;
                result.y = (float) y;
                result.degree = degree;
                // Scale falls linearly from end.scale + 0.3 at v = 0 to 0.3 at v = 1; the update
                // listener uses the same value for alpha.
                result.scale = ((1 - v) * end.scale) + 0.3f;
                return result;
            }
        }, startCoord, endCoord);
        spiralAnimation.addUpdateListener(animation -> {
            Coordinate newCoord = (Coordinate) animation.getAnimatedValue();
            Log.d("TEST", "posx=" + newCoord.x + ",posy=" + newCoord.y);
            img.setTranslationX((float) newCoord.x);
            img.setTranslationY((float) newCoord.y);
            img.setRotation((float) newCoord.degree);
            img.setScaleX(newCoord.scale);
            img.setScaleY(newCoord.scale);
            img.setAlpha(newCoord.scale);
        });
        // Each icon starts 200 ms after the previous one; with 20 icons the last begins 3.8 s in
        // and ends 4.8 s in, after the 1 s handler delay.
        spiralAnimation.setStartDelay(id * 200);
        spiralAnimation.setDuration(1000);
        spiralAnimation.setInterpolator(new AccelerateInterpolator());
        // All icons share one duration and the delays grow with id, so the icon with the last id
        // ends after every other.
        if (id == size - 1) {
            spiralAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    img.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Every icon is removed from fmSuccess once its spiral ends, so repeated
                    // cleans do not keep the old views.
                    fmSuccess.removeView(img);
                    // The done panel and the RAM refresh wait for the fan's scale animation to
                    // report its end.
                    AnimationUtils.scaleView(imgFan, 1.08f, 0f, 400, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            fmDone.setVisibility(View.VISIBLE);
                            Intent intent = new Intent(BoosterActivity.this, CleanerService.class);
                            intent.putExtra("EXTRA_SERVICE", StartServiceType.REFRESH_RAM.getValues());
                            startService(intent);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // The cleaned amount reads killAppmemory at this moment, so it includes only
                    // the processes the background task has killed so far.
                    tvCleanedSize.setText(getString(R.string.phone_cleaned_withxxx, StorageUtil.convertStorage(killAppmemory)));

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } else {
            spiralAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    img.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    fmSuccess.removeView(img);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        spiralAnimation.start();
    }

}
