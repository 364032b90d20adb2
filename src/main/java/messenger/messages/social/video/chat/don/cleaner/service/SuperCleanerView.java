/*
 * Draws a full-screen overlay that follows the user's drag and, on release in the centre zone,
 * plays a cleaning animation. CleanerService feeds touch points to onMove, which moves the fan
 * panel, attaches or detaches the overlay near the screen edges, and scales the panel and sets the
 * fan's spin speed by horizontal third. A release in the centre posts initialize 500 ms later. It
 * gathers running processes off the main thread, or installed non-system packages when fewer than
 * 4 run, and asks the service to clean. It builds hidden icons and pads them with leaf images,
 * then startSpiralAnimation spirals each into the centre. After the last icon lands,
 * ScaleOutRunnable shrinks the panel, shows ResultCleaner with the RAM figures stored by
 * onCleanCompleted, and calls finishBoost.
 */
package messenger.messages.social.video.chat.don.cleaner.service;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.model.AppInfo;
import messenger.messages.social.video.chat.don.cleaner.model.AppProcessInfo;
import messenger.messages.social.video.chat.don.cleaner.models.EventBusObject;
import messenger.messages.social.video.chat.don.cleaner.models.EventBusType;
import messenger.messages.social.video.chat.don.cleaner.utils.Console;
import messenger.messages.social.video.chat.don.cleaner.utils.Coordinate;
import messenger.messages.social.video.chat.don.cleaner.utils.DeviceUtils;
import messenger.messages.social.video.chat.don.cleaner.utils.LogUtils;
import messenger.messages.social.video.chat.don.cleaner.utils.Pref;
import messenger.messages.social.video.chat.don.cleaner.utils.TrackUtils;
import messenger.messages.social.video.chat.don.cleaner.widget.imageview.ImageViewLeaf;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds its own window state: the views, the scale history in lastScale and nextScale, the zone
 * flags, and the icons of the current run, all shared between onMove and the cleaning animation.
 */
public class SuperCleanerView {
    /**
     * Tutorial image that grows to 1.6x while the finger is in the centre zone and shrinks back
     * when it leaves.
     */
    @BindView(R.id.imgTutorialCenter)
    ImageView imgTutorialCenter;
    /**
     * Tutorial overlay, hidden once PREF_TUTORIAL_BOOST is true and on any release in the centre.
     */
    @BindView(R.id.tutorial)
    View tutorial;

    /**
     * Shows which horizontal zone the finger is in.
     */
    @BindView(R.id.tvOrientation)
    TextView tvOrientation;
    /**
     * Inflated root that goes into the window manager; whether its parent is null is how addView
     * and removeView tell if the overlay is attached.
     */
    View mFloatingView;
    /**
     * Container moved under the finger; icon views for the animation are also added to it.
     */
    @BindView(R.id.rootView)
    FrameLayout rootView;
    @BindView(R.id.imgFan)
    ImageView imgFan;
    /**
     * Panel whose size tracks the finger's zone and which is scaled to 0 at the end of a run.
     */
    @BindView(R.id.expanded_container)
    View expandedView;
    WindowManager mWindowManager;
    /**
     * lastScale is the scale the panel was last animated to. Because every scale keeps its end state,
     * the next animation starts from here so the size does not jump.
     */
    float lastScale = 0;
    /**
     * Target scale computed by onMove for a side zone; it becomes lastScale once the animation is
     * started.
     */
    float nextScale = 0;
    CleanerService cleanerService;
    WindowManager.LayoutParams params;
    /**
     * Starts true because nothing is attached until addView first runs.
     */
    boolean isRemoved = true;

    /**
     * widthIcon (38 dp) is the size of each animated icon, and marginIcon (75 dp) is added to
     * every random icon position.
     */
    public SuperCleanerView(CleanerService context) {
        widthIcon = DeviceUtils.dp2px(context.getApplicationContext(), 38);
        marginIcon = DeviceUtils.dp2px(context.getApplicationContext(), 75);
        // Inflated without a parent, so its size comes from the window params passed to addView.
        mFloatingView = LayoutInflater.from(context).inflate(R.layout.supper_cleaner_view, null);
        ButterKnife.bind(this, mFloatingView);
        // A full-screen translucent overlay; from Android O the overlay window type must be
        // TYPE_APPLICATION_OVERLAY. The flags keep the window from taking focus or input-method
        // focus.
        params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        params.x = 0;
        params.y = 0;

        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.cleanerService = context;
        // Screen size is read once here; the zone borders and random icon positions all use these
        // values.
        SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
        SCREEN_HEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;
        // Only onCleanCompleted does anything; the other scan and clean callbacks are left empty.
        context.setOnActionListener(new CleanerService.OnActionListener() {
            @Override
            public void onScanStarted(Context serviceContext) {

            }

            @Override
            public void onScanProgressUpdated(Context serviceContext, int current, int max) {

            }

            @Override
            public void onScanCompleted(Context serviceContext, List<AppProcessInfo> apps) {

            }

            @Override
            public void onCleanStarted(Context serviceContext) {

            }

            @Override
            public void onCleanCompleted(Context serviceContext, long cacheSize, long before, long after) {
                // Stored for ResultAnimationListener, which shows these figures once the closing
                // animation ends.
                ramRelease = cacheSize;
                ramBefore = before;
                ramAfter = after;
                // Refreshes the service's RAM figure and broadcasts REFRESH_RAM with the released
                // amount to EventBus subscribers.
                context.refreshRam();
                EventBusObject eventBusObject = new EventBusObject();
                eventBusObject.setType(EventBusType.REFRESH_RAM);
                eventBusObject.setObject(ramRelease);
                EventBus.getDefault().post(eventBusObject);
                TrackUtils.logCustom("Clean up","");
                // Once a clean completes, the tutorial stays hidden on every later addView.
                Pref.putBoolean("PREF_TUTORIAL_BOOST",true);
            }
        });
        // Created once and reused for every run's result screen.
        resultCleaner = new ResultCleaner(context);


    }

    /**
     * Fan rotation; onMove changes its duration to set the spin speed, so startRotation must have
     * run (through init or addView) before onMove reaches those lines.
     */
    Animation rotate;

    /**
     * Loads a fresh animation each time, replacing any earlier one on imgFan; one turn lasts 4000
     * ms until onMove changes it.
     */
    public void startRotation() {
        rotate = AnimationUtils.loadAnimation(cleanerService, R.anim.rotation);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(4000);

        imgFan.setAnimation(rotate);
    }

    /**
     * Shows the panel and starts the fan.
     */
    public void init() {
        expandedView.setVisibility(View.VISIBLE);
        startRotation();

    }

    /**
     * Scales a view about its own centre over 500 ms, keeping the end scale.
     */
    public void scaleView(View v, float startScale, float endScale) {
        Animation anim = new ScaleAnimation(
                startScale, endScale, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setDuration(500);
        v.startAnimation(anim);
    }

    /**
     * Same as the 500 ms version, but with a caller-chosen duration in milliseconds.
     */
    public void scaleView(View v, float startScale, float endScale, long duration) {
        Animation anim = new ScaleAnimation(
                startScale, endScale, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setDuration(duration);
        v.startAnimation(anim);
    }

    /**
     * 400 ms scale that reports its end to the listener; used for the closing shrink to 0.
     */
    public void scaleView(View v, float startScale, float endScale, Animation.AnimationListener listener) {
        Animation anim = new ScaleAnimation(
                startScale, endScale, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setAnimationListener(listener);
        anim.setDuration(400);
        v.startAnimation(anim);
    }


    /**
     * With isQuick the scale lasts 200 ms; otherwise no duration is set and the Animation default
     * applies.
     */
    public void scaleView(View v, float startScale, float endScale, boolean isQuick) {
        Animation anim = new ScaleAnimation(
                startScale, endScale, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        if (isQuick)
            anim.setDuration(200);
        v.startAnimation(anim);
    }

    public boolean isManager() {
        return mWindowManager != null;
    }

    /**
     * Does nothing and returns false when not attached. Clearing isCenter means the centre
     * scale-up runs again on the next entry into the centre.
     */
    public boolean removeView() {
        if (isManager() && mFloatingView.getParent() != null) {
            mWindowManager.removeView(mFloatingView);
            isRemoved = true;
            isCenter = false;
            return true;
        }
        return false;
    }

    /**
     * Does nothing when already attached. Each attach restarts the fan with a fresh 4000 ms
     * rotation, and shows the tutorial only if no clean has completed yet.
     */
    public void addView() {
        if (isManager() && mFloatingView.getParent() == null) {
            mWindowManager.addView(mFloatingView, params);
            startRotation();
            isRemoved = false;
            if (Pref.getBoolean("PREF_TUTORIAL_BOOST",false)){
                tutorial.setVisibility(View.GONE);
            }else {
                tutorial.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True while the finger is in the middle third; it makes the centre scale-up run once per
     * entry and lets a release there start cleaning.
     */
    private boolean isCenter = false;
    private boolean wasLeft = false;
    /**
     * wasRight starts true, so the tutorial image does not shrink on a first move into the right
     * zone.
     */
    private boolean wasRight = true;
    /**
     * Multiplier for the centre scale-up and divisor for the right-zone scale.
     */
    float scaleCenter = 2.4f;
    int distance = 0;

    /**
     * x and y are compared with SCREEN_WIDTH, so they share its pixel space. On a 1080-px-wide
     * screen the left zone is x < 360, the right zone x > 720, and the centre 360 to 720.
     */
    public void onMove(float x, float y, MotionEvent event) {
        if (event != null) {
            final int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Only a release in the centre starts cleaning; initialize runs 500 ms later
                    // on this thread's Handler, and the tutorial is hidden now.
                    if (isCenter) {
                        new Handler().postDelayed(new InitializeRunnable(), 500);
                        tutorial.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        // Centres rootView on the touch point, shifted up and left by 25 px; for example, a height
        // of 400 and y = 1000 give 775.
        float y1 = y - rootView.getHeight() / 2 - 25;
        float x1 = x - rootView.getWidth() / 2 - 25;
        rootView.setX(x1);
        rootView.setY(y1);

        // Within 20 px of either side edge the overlay is detached, and anywhere else it is
        // re-attached. Both calls do nothing if already in that state, so this runs safely on
        // every move.
        if (x < 20 || x > SCREEN_WIDTH - 20) {
            removeView();
        } else {
            addView();
        }
        if (x < SCREEN_WIDTH / 3) {
            if (tutorial.getVisibility() == View.VISIBLE) {
                // wasLeft and wasRight record the previous zone, so the tutorial image
                // shrinks back only on the move that leaves the centre.
                if (!wasLeft)
                    scaleView(imgTutorialCenter, 1.6f, 1f);
            }
            tvOrientation.setText("Position = Left");
            // In the outer sixth (x < 180 on a 1080-px screen) the panel is held at 0.25 without
            // changing lastScale.
            if ((int) x < SCREEN_WIDTH / 6) {
                scaleView(expandedView, 0.25f, 0.25f);
            } else {
                // Scale grows with x; for example, x = 270 on a 1080-px screen gives 0.25, and x =
                // 359 gives about 0.33.
                nextScale = x / SCREEN_WIDTH;
                LogUtils.e("vudv1", " Left = aax" + lastScale + " == aay = " + nextScale);
                scaleView(expandedView, lastScale, nextScale);
                lastScale = nextScale;
            }
            isCenter = false;
            wasLeft = true;
            wasRight = false;
            // Turn time is SCREEN_WIDTH - x ms, so the fan slows towards the left edge; x = 200 on
            // 1080 px gives 880 ms per turn.
            rotate.setDuration(1 * ((long) SCREEN_WIDTH - (long) x));
        } else if (x > (SCREEN_WIDTH / 3) * 2) {
            if (tutorial.getVisibility() == View.VISIBLE) {
                if (!wasRight)
                    scaleView(imgTutorialCenter, 1.6f, 1f);
            }
            tvOrientation.setText("Position = Right");
            // Integer division first: on a 1080-px screen 1080/7*6 = 924, then the panel's layout
            // width is added; past that point the panel is held at 0.25.
            if ((int) x >= SCREEN_WIDTH / 7 * 6 + expandedView.getLayoutParams().width) {
                scaleView(expandedView, 0.25f, 0.25f);
            } else {

                // Both branches set nextScale = (1 - (2x/3)/SCREEN_WIDTH) / scaleCenter + 0.1. For
                // x = 810 on 1080 px: 540/1080 = 0.5, 1 - 0.5 = 0.5, 0.5/2.4 ≈ 0.208, plus 0.1 ≈
                // 0.308. x = 720 gives about 0.33.
                float scale = x / 3;
                scale = scale * 2;
                scale = 1 - scale / SCREEN_WIDTH;
                if (wasRight) {
                    nextScale = scale / (scaleCenter);
                } else {
                    nextScale = scale / (scaleCenter);
                }
                nextScale += 0.1f;
                wasRight = true;
                LogUtils.e("vudv1", " Right = aax" + lastScale + " == aay = " + nextScale);

                scaleView(expandedView, lastScale, nextScale);
                lastScale = nextScale;
            }
            // Turn time equals x ms, so the fan slows towards the right edge; x = 810 gives 810 ms
            // per turn.
            rotate.setDuration(1 * (long) x);
            isCenter = false;
            wasLeft = false;


        } else {
            {
                wasRight = false;
                wasLeft = false;
                // Runs only on the first move into the centre. For example, lastScale 0.33 grows
                // to about 0.8 in 200 ms, and the fan speeds up to 200 ms per turn.
                if (!isCenter) {

                    tvOrientation.setText("Position = Center");
                    // lastScale is left unchanged here, so the next side move animates from the scale it
                    // had before entering the centre.
                    scaleView(expandedView, lastScale, lastScale * scaleCenter, true);
                    isCenter = true;
                    rotate.setDuration(1 * 200);
                    if (tutorial.getVisibility() == View.VISIBLE) {
                        scaleView(imgTutorialCenter, 1f, 1.6f);
                    }

                }
            }
        }


    }

    int SCREEN_WIDTH;
    int SCREEN_HEIGHT;
    ResultCleaner resultCleaner;

    /**
     * Written by onCleanCompleted and read when the result screen is shown; they stay 0 if no
     * clean has reported yet.
     */
    long ramRelease = 0l;
    long ramBefore = 0l;
    long ramAfter = 0l;

    /**
     * Lets the delayed Handler post in onMove call initialize.
     */
    class InitializeRunnable implements Runnable {
        @Override
        public void run() {
            initialize();
        }
    }

    /**
     * Icons of the current run; a new list is made in onPostExecute and padded with leaves in
     * startSpiralAnimation, and each view removes itself from rootView when its spiral ends.
     */
    private ArrayList<ImageView> imgList = new ArrayList<ImageView>();
    /**
     * Target icon count; startSpiralAnimation pads up to it, and the icon loops stop once their
     * index passes it.
     */
    int maxCountImageList = 15;
    int marginIcon = 0;
    int widthIcon = 0;

    /**
     * Written by the background task and read in onPostExecute, which AsyncTask runs on the main
     * thread after doInBackground returns.
     */
    private List<AndroidAppProcess> list = new ArrayList<>();
    /**
     * Fallback package list, refilled only when fewer than 4 processes are found.
     */
    private final List<AppInfo> listAndroidO = new ArrayList<>();

    /**
     * The PackageManager here is used on the main thread in onPostExecute for icon lookups.
     */
    public void initialize() {

        PackageManager pm = cleanerService.getPackageManager();
        
        AsyncTask<Void, Void, List<AndroidAppProcess>> task = new AsyncTask<Void, Void, List<AndroidAppProcess>>() {

            @Override
            protected List<AndroidAppProcess> doInBackground(Void... voids) {
                list = AndroidProcesses.getRunningAppProcesses();
                // A null result skips this fallback, so listAndroidO keeps whatever an earlier run
                // left in it.
                if (list != null && list.size() < 4) {
                    PackageManager pm = cleanerService.getPackageManager();
                    List<PackageInfo> packages = pm.getInstalledPackages(0);
                    listAndroidO.clear();
                    for (PackageInfo packageInfo : packages) {
                        AppInfo appInfo = new AppInfo();
                        // Only packages without FLAG_SYSTEM are kept.
                        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            appInfo.setPackname(packageInfo.packageName);
                            listAndroidO.add(appInfo);
                        }
                    }
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<AndroidAppProcess> list) {
                super.onPostExecute(list);
                // The service is asked to clean before any icons are built, whichever icon source
                // is used below.
                cleanerService.cleanAllProcess(SuperCleanerView.this.list);
                imgList = new ArrayList<ImageView>();
                // With 4 or more processes, their icons are used and this app's own package is
                // skipped.
                if (SuperCleanerView.this.list != null && SuperCleanerView.this.list.size() >= 4) {

                    for (int i = 0; i < SuperCleanerView.this.list.size(); i++) {
                        AndroidAppProcess androidAppProcess = SuperCleanerView.this.list.get(i);
                        if (!androidAppProcess.getPackageName().equals(cleanerService.getPackageName())) {
                            try {
                                ImageView view = new ImageView(cleanerService);
                                // An unknown package makes getApplicationIcon throw; the catch
                                // logs it and that process gets no icon.
                                Drawable icon = pm.getApplicationIcon(androidAppProcess.getPackageName());
                                if (icon == null) {
                                    view.setImageDrawable(ContextCompat.getDrawable(cleanerService, R.mipmap.ic_fake_leaf));
                                } else {
                                    view.setImageDrawable(icon);
                                }
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthIcon, widthIcon);
                                // Margins are random: leftMargin runs from marginIcon up to just
                                // under SCREEN_WIDTH + marginIcon, and topMargin likewise with
                                // SCREEN_HEIGHT.
                                layoutParams.leftMargin = (int) (Math.random() * SCREEN_WIDTH) + marginIcon;
                                layoutParams.topMargin = (int) (Math.random() * SCREEN_HEIGHT) + marginIcon;
                                rootView.addView(view, layoutParams);
                                // Kept hidden until its own animator starts.
                                view.setVisibility(View.GONE);
                                imgList.add(view);
                                // The check follows the add, and i counts skipped and failed
                                // entries too, so indices 0 to 16 can each add one icon: at most
                                // 17.
                                if (i > maxCountImageList) {
                                    break;
                                }
                            } catch (Exception e) {
                                TrackUtils.logException(e);
                                e.printStackTrace();
                            }
                        }

                    }
                } else {
                    // Shuffled so each run shows a random set. samples is at least the list size,
                    // so the size is the real bound: 40 packages stop after index 16, and 5
                    // packages stop after index 4.
                    Collections.shuffle(listAndroidO);
                    int samples = Math.max(listAndroidO.size(), maxCountImageList);
                    for (int i = 0; i < samples && i < listAndroidO.size(); i++) {
                        AppInfo appInfo = listAndroidO.get(i);
                        if (!appInfo.getPackname().equals(cleanerService.getPackageName())) {
                            try {
                                ImageView view = new ImageView(cleanerService);
                                Drawable icon = pm.getApplicationIcon(appInfo.getPackname());
                                if (icon == null) {
                                    view.setImageDrawable(ContextCompat.getDrawable(cleanerService, R.mipmap.ic_fake_leaf));
                                } else {
                                    view.setImageDrawable(icon);
                                }
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthIcon, widthIcon);
                                layoutParams.leftMargin = (int) (Math.random() * SCREEN_WIDTH) + marginIcon;
                                layoutParams.topMargin = (int) (Math.random() * SCREEN_HEIGHT) + marginIcon;
                                rootView.addView(view, layoutParams);
                                view.setVisibility(View.GONE);

                                imgList.add(view);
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
                // Always called, even when no icon was built.
                startSpiralAnimation();
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



    /**
     * Pads the list with leaf images up to maxCountImageList; for example, 6 icons get 9 leaves.
     * Leaves go to the front, so they spiral first and the last real icon, if any, ends the
     * sequence.
     */
    public void startSpiralAnimation() {
        try {
            int howMany = Math.max(0, maxCountImageList - imgList.size());
            for (int i = 0; i < howMany; i++) {
                ImageView view = new ImageView(cleanerService);
                FrameLayout.LayoutParams layoutParams = ImageViewLeaf.getImageLeaf(cleanerService, view, widthIcon, widthIcon, (int) (Math.random() * SCREEN_WIDTH + marginIcon));
                view.setVisibility(View.GONE);
                rootView.addView(view, layoutParams);
                imgList.add(0, view);
            }
        } catch (Exception e) {
            TrackUtils.logException(e);
            e.printStackTrace();
        }
        // The position in the list sets each view's start delay, and the last one triggers the
        // closing animation. With 15 views the last starts at 2800 ms and ends at 3800 ms.
        int i = 0;
        for (ImageView view : imgList) {
            animation(view, i, imgList.size());
            i++;
        }
        // The list can only be empty if padding threw before adding a view; the panel then shrinks
        // at once and the boost ends without a result screen.
        if (imgList.isEmpty()) {
            scaleView(expandedView, 1.1f, 0f, new FinishAnimationListener());
        }
    }

    /**
     * Moves img along a spiral from its layout position into the screen centre. center holds the
     * translation that brings the view's margin point to the centre, less 50 px, and pivot lies
     * that same distance to the right of center, giving a reference direction for the starting
     * angle.
     */
    public void animation(View img, int index, int size) {

        try {

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) img.getLayoutParams();
            Coordinate start = new Coordinate();
            start.x = layoutParams.leftMargin;
            start.y = layoutParams.topMargin;
            start.distance = (Math.sqrt((SCREEN_WIDTH / 2 - layoutParams.leftMargin - 50) * (SCREEN_WIDTH / 2 - layoutParams.leftMargin - 50) + (SCREEN_HEIGHT / 2 - layoutParams.topMargin - 50) * (SCREEN_HEIGHT / 2 - layoutParams.topMargin - 50)));

            Coordinate center = new Coordinate();
            center.x = SCREEN_WIDTH / 2 - layoutParams.leftMargin - 50;
            center.y = SCREEN_HEIGHT / 2 - layoutParams.topMargin - 50;
            center.distance = start.distance;
            Coordinate pivot = new Coordinate();
            pivot.x = center.x + center.distance;
            pivot.y = center.y;

            ValueAnimator valueAnimator;
            valueAnimator = ValueAnimator.ofObject(new TypeEvaluator<Coordinate>() {
                @Override
                public Coordinate evaluate(float t, Coordinate sPos, Coordinate ePos) {
                    Coordinate result = new Coordinate();
                    sPos.info();
                    ePos.info();
                    // a, b and c are treated as the sides of the triangle formed by end, start and
                    // pivot; the law-of-cosines term below is the angle at the end point.
                    double a = Coordinate.distanceXY(ePos, sPos);
                    double b = Coordinate.distanceXY(ePos, pivot);
                    double c = Coordinate.distanceXY(sPos, pivot);
                    // Starting angle around the centre plus one full turn over the animation
                    double corner = (t * 360 + 120 + (float) Math.toDegrees(Math.PI - Math.acos((a * a + b * b - c * c) / (2 * a * b)))) % 360;
                    float dt = (float) Math.toRadians(corner);
                    // At t = 0 the view sits at its full starting distance from ePos, and at t = 1
                    // it lands on ePos.
                    float radiusScale = 1 - t;

                    // Radius shrinks towards the centre as t grows
                    result.x = (float) (ePos.x + (float) (radiusScale * sPos.distance) * Math.cos(dt));
                    result.y = (float) (ePos.y + (float) (radiusScale * sPos.distance) * Math.sin(dt));
                    result.degree = corner;

                    // ePos.scale comes from center, which this method never sets, so the
                    // Coordinate default is used; at t = 1 the scale, and the alpha set from it,
                    // reach 0.3.
                    result.scale = 0.3f + (1 - t) * ePos.scale;

                    return result;
                }
            }, start, center);

            valueAnimator.addUpdateListener(animation -> {
                Coordinate coordinate = ((Coordinate) animation.getAnimatedValue());
                Console.log("posx=" + coordinate.x + ",posy=" + coordinate.y + "  == pos.distance = " + coordinate.degree);
                img.setTranslationX((float) coordinate.x);
                img.setTranslationY((float) coordinate.y);
                img.setRotation((float) coordinate.degree);
                img.setScaleX(coordinate.scale);
                img.setScaleY(coordinate.scale);
                img.setAlpha(coordinate.scale);
                Console.log("Scale " + coordinate.scale);
            });
            // Staggers the spirals by 200 ms each; each lasts 1000 ms.
            valueAnimator.setStartDelay(index * 200);
            valueAnimator.setDuration(1000);
            valueAnimator.setInterpolator(new AccelerateInterpolator());

            // Only the last view schedules ScaleOutRunnable, 1000 ms after its spiral ends and it
            // is removed.
            if (index == size - 1) {
                valueAnimator.addListener(new android.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(android.animation.Animator animation) {
                        img.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        rootView.removeView(img);
                        new Handler().postDelayed(new ScaleOutRunnable(),1000);

                    }

                    @Override
                    public void onAnimationCancel(android.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(android.animation.Animator animation) {

                    }
                });

            } else {
                valueAnimator.addListener(new android.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(android.animation.Animator animation) {
                        img.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        rootView.removeView(img);
                    }

                    @Override
                    public void onAnimationCancel(android.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(android.animation.Animator animation) {

                    }
                });

            }


            valueAnimator.start();
        } catch (Exception e) {
            TrackUtils.logException(e);
            e.printStackTrace();
            removeView();
            cleanerService.finishBoost();
        }
    }

    /**
     * Used when there are no icons: it detaches the overlay and finishes the boost without a
     * result screen.
     */
    class FinishAnimationListener implements Animation.AnimationListener{

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            removeView();
            cleanerService.finishBoost();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Shrinks the panel from 1.02 to 0 over 400 ms and then shows the result screen.
     */
    class ScaleOutRunnable implements Runnable{

        @Override
        public void run() {
            scaleView(expandedView, 1.02f, 0f, new ResultAnimationListener());
        }
        class ResultAnimationListener  implements Animation.AnimationListener {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            /**
             * The overlay is detached first, then ResultCleaner gets the stored RAM figures before
             * show, and the service is told the boost is done.
             */
            @Override
            public void onAnimationEnd(Animation animation) {

                removeView();
                resultCleaner.bindData(ramBefore,ramAfter,ramRelease);
                resultCleaner.show();
                cleanerService.finishBoost();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }
    }




}
