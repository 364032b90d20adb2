/*
 * Shows a full-width, resizable color curtain as a system overlay window on top of other apps. A
 * start request runs handleStart. Without overlay permission it sends the user to SplashActivity;
 * otherwise showOverlay builds the window. The window's LayoutParams in params are shared by the
 * add call, the drag handle and the orientation handler, and each resize changes params and then
 * pushes it with updateViewLayout. The background color comes from the ColorPref preferences that
 * ChatMaskSettingsActivity writes. The settings and close buttons each log an analytics event and
 * then call turnOffChatCurtain, which removes the window and stops the service.
 */
package messenger.messages.social.video.chat.don.chatmask;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.InterstitialAd;

import java.util.HashMap;

import messenger.messages.social.video.chat.don.Activities.SplashActivity;
import messenger.messages.social.video.chat.don.ApplicationPrefs;
import messenger.messages.social.video.chat.don.Helper.AnalyticsManager;
import messenger.messages.social.video.chat.don.Helper.Constants;
import messenger.messages.social.video.chat.don.R;

public class ChatHeadService extends Service{

    private RelativeLayout mOverlay;
    private RelativeLayout chatheadView, removeView;
    private WindowManager windowManager;

    private InterstitialAd mInterstitialAd;
    private String sMsg = "";
    ApplicationPrefs applicationPrefs;
    Point szWindow = new Point();

    Handler handler;
    /**
     * Holds params.y captured on ACTION_DOWN; a drag adds it to the finger's raw Y to get the new
     * height.
     */
    int initialY;
    /**
     * LayoutParams of the curtain window, created in showOverlay and changed in place by the drag
     * and orientation handlers, which then re-apply them.
     */
    WindowManager.LayoutParams params;

    LinearLayout dragToScale;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d(Constants.LogTag, "ChatHeadService.onStartCommand()" + " -> startId=" + startId);

        // The intent can be null when the system restarts a sticky service, so the message extra
        // is read only when both the intent and its extras are present.
        if (intent != null){
            Bundle bd = intent.getExtras();

            if (bd != null) {
                sMsg = bd.getString(Constants.EXTRA_MSG);
            }

        }

        // Only the first start of a service instance builds the curtain. Any later start request
        // while it is running stops the service, so a second start closes the curtain instead of
        // adding another window.
        if(startId == 1)
        {
            handleStart();
            return super.onStartCommand(intent, flags, startId);
        } else {
            stopService(new Intent(this, ChatHeadService.class));
            return START_NOT_STICKY;
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void handleStart() {

        // Without overlay permission the window cannot be added, so the splash screen opens in a
        // new task with the startedForCurtain extra and the service shuts itself down.
        if (!Constants.canDrawOverlays(getApplicationContext())) {
            Intent intent=new Intent(this, SplashActivity.class);
            intent.putExtra("startedForCurtain", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            turnOffChatCurtain();
        } else {

            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

            showOverlay();

        }
    }

    private void showOverlay() {

         // The window is full width. Its WRAP_CONTENT height is replaced below.
         // TYPE_APPLICATION_OVERLAY is required from Android O and TYPE_PHONE is used before it.
         // NOT_FOCUSABLE with NOT_TOUCH_MODAL lets touches outside the curtain and key input reach
         // the app underneath.
         params = new WindowManager.LayoutParams(
                 WindowManager.LayoutParams.MATCH_PARENT,
                 WindowManager.LayoutParams.WRAP_CONTENT,

                 Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,

                 WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                         WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                         WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,

                 PixelFormat.TRANSLUCENT
         );

         // Anchoring to the top edge makes a larger height extend the curtain downward from the
         // top of the screen.
         params.gravity = Gravity.TOP;

        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        mOverlay = (RelativeLayout) inflater.inflate(R.layout.chat_mask, null);
        dragToScale = mOverlay.findViewById(R.id.dragtoscale);

        // The starting height in pixels depends on orientation: 1400 in portrait and 500
        // otherwise.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            params.height = 1400;
        }
        else {
            params.height = 500;
        }

        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        SharedPreferences sharedPreferences = getSharedPreferences("ColorPref", MODE_PRIVATE);
        // A stored 0 counts as no color chosen, so the layout's own background is kept.
        int color = sharedPreferences.getInt("color", 0);
        if (color != 0) {
            mOverlay.setBackgroundColor(color);
        }


        // From here the view is attached; the later updateViewLayout calls check
        // isAttachedToWindow because the curtain may have been removed by then.
        windowManager.addView(mOverlay, params);

        ImageView settings = mOverlay.findViewById(R.id.settings);

        settings.setOnClickListener(v -> {

            Bundle bundleClick = new Bundle();
            bundleClick.putString("Explore_Chat_Mask_click", "Settings");
            AnalyticsManager.logEvent("Home_Click_Explore_Chat_Mask", bundleClick);
            HashMap<String, Object> map = new HashMap<>();
            map.put("Explore_Chat_Mask_click", "Settings");
            AnalyticsManager.pushCTEventWithParams("Home_Click_Explore_Chat_Mask", map);

            Intent intent=new Intent(getApplicationContext(), ChatMaskSettingsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Closing the curtain stops this service, so when the settings screen starts it again,
            // showOverlay runs fresh and reads the newly saved color.
            turnOffChatCurtain();
        });

        ImageView close = mOverlay.findViewById(R.id.but);

        close.setOnClickListener(v -> {

            Bundle bundleClick = new Bundle();
            bundleClick.putString("Explore_Chat_Mask_click", "Cross");
            AnalyticsManager.logEvent("Home_Click_Explore_Chat_Mask", bundleClick);
            HashMap<String, Object> map = new HashMap<>();
            map.put("Explore_Chat_Mask_click", "Cross");
            AnalyticsManager.pushCTEventWithParams("Home_Click_Explore_Chat_Mask", map);

            turnOffChatCurtain();
        });

        setDragToScale();
    }

    private void setDragToScale() {


        // Dragging this handle resizes the window rather than moving it; returning true on every
        // action keeps the whole gesture delivered here.
        dragToScale.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, final MotionEvent event) {


                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        initialY = params.y;
                        return true;

                    case MotionEvent.ACTION_UP:

                        return true;

                    case MotionEvent.ACTION_MOVE:

                        synchronized (this) {

                            // read now: the event is recycled once this touch has been handled
                            final float rawY = event.getRawY();
                            final Handler mainHandler = new Handler(Looper.getMainLooper());
                            // The resize is posted to the main looper and runs after this callback
                            // returns, which is why rawY is copied beforehand.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    // This works out to the finger's raw Y, truncated to int, so
                                    // the curtain resizes only while the finger is more than 140
                                    // px below the top of the screen. For example, rawY 100 leaves
                                    // the height as it was, and rawY 800 with initialY 0 sets it
                                    // to 800.
                                    final int previousY = initialY + (int) (rawY - initialY);
                                    if (previousY > 140) {

                                        // overlay height follows the finger's raw position
                                        params.height = initialY + (int) (rawY);

                                        try {
                                            // The curtain can be closed between posting and
                                            // running this update. The attach check skips it in
                                            // that case, and any exception from the window manager
                                            // is swallowed.
                                            if (mOverlay.isAttachedToWindow()) {
                                                windowManager.updateViewLayout(mOverlay, params);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }


                                }
                            });

                        }

                        return true;
                }
                return true;
            }
        });

    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {

        super.onConfigurationChanged(newConfig);


        synchronized (this) {

            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    // Landscape gets 600 px and portrait 1400 px here. Any other orientation value
                    // keeps the current height, but the layout is still pushed.
                    if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){

                        params.height = 600;

                    }
                    else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

                        params.height = 1400;
                    }

                    try {

                        if (mOverlay.isAttachedToWindow()) {
                            windowManager.updateViewLayout(mOverlay, params);
                        }

                    } catch (Exception e) {}

                }
            });
        }

    }

    private void loadInterstitialAd(){
        // Creates the interstitial with the ad unit id from resources and starts loading it.
        applicationPrefs = new ApplicationPrefs(this);

           mInterstitialAd = new InterstitialAd(this, getString(R.string.fbinterstrial_id));
            mInterstitialAd.loadAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // isShown keeps this from removing a window that turnOffChatCurtain already removed, since
        // removeView throws for a view that is not attached.
        if (mOverlay != null && mOverlay.isShown()) {
            windowManager.removeView(mOverlay);
        }
        if (chatheadView != null) windowManager.removeView(chatheadView);
        if (removeView != null) windowManager.removeView(removeView);

        Intent serviceIntent = new Intent(this, ChatHeadService.class);
        stopService(serviceIntent);
    }

    public void turnOffChatCurtain() {

        // The window is removed before the stop request. The isShown check in onDestroy then skips
        // a second removal.
        if (mOverlay != null && mOverlay.isShown())
            windowManager.removeView(mOverlay);

        Intent serviceIntent = new Intent(this, ChatHeadService.class);
        stopService(serviceIntent);
    }
}
