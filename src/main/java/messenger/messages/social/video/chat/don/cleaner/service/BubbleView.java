/*
 * Draws a 56 dp circular text view in its own overlay window and handles touches itself rather
 * than through click listeners. onTouchEvent forwards every event to the listener, tells a tap
 * from a drag by the system touch slop, and moves the window by rewriting the shared LayoutParams.
 * moveTo applies those params only while the view is attached, so before show a drag or
 * finishBoostBubble changes the params but no window. refreshRam queries AppUtil afresh on each
 * call rather than keeping a figure.
 */
package messenger.messages.social.video.chat.don.cleaner.service;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.utils.AppUtil;
import messenger.messages.social.video.chat.don.cleaner.utils.DeviceUtils;

/**
 * The floating bubble over other apps: a circle showing the RAM in use in percent. A tap opens the
 * menu, a drag moves it (and drives the cleaner view through onMove).
 */
public class BubbleView extends TextView {

    public interface OnOpenClickListener {
        /** A tap, at the raw screen position of the release. */
        void onOpenClick(float x, float y, MotionEvent event);

        /** Each move of a drag and its release, at the raw screen position. */
        void onMove(float x, float y, MotionEvent event);

        /** Every touch event. */
        void onTouch(MotionEvent event);
    }

    /** The window type of the cleaner's views over other apps. */
    static final int OVERLAY_TYPE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;

    public CleanerService cleanerService;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final int touchSlop;
    /**
     * The resting place is the left edge, a third of the way down the display: on a display 2400
     * px tall, homeY is 800.
     */
    private final int homeX;
    private final int homeY;
    private OnOpenClickListener onOpenClickListener;
    private float downX;
    private float downY;
    private int startX;
    private int startY;
    private boolean dragging;

    public BubbleView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int size = DeviceUtils.dp2px(context, 56);
        // FLAG_NOT_FOCUSABLE leaves keys and the input method with the app underneath, while
        // touches on the bubble still reach it.
        params = new WindowManager.LayoutParams(size, size, OVERLAY_TYPE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // TOP|LEFT makes params.x and params.y offsets from the top-left corner, which the drag
        // arithmetic relies on.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        homeX = 0;
        homeY = Resources.getSystem().getDisplayMetrics().heightPixels / 3;
        params.x = homeX;
        params.y = homeY;
        // The slop is in pixels for this device, so the tap or drag threshold scales with density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setBackgroundResource(R.drawable.bubble_bg);
    }

    public void setOnOpenClickListener(OnOpenClickListener onOpenClickListener) {
        this.onOpenClickListener = onOpenClickListener;
    }

    /** Adds the bubble to the screen once, at its place on the left edge. */
    public void show() {
        // Adding a view that already has a parent throws, so a repeated call only refreshes the
        // figure.
        if (getParent() == null) {
            windowManager.addView(this, params);
        }
        refreshRam(true);
    }

    /** Recomputes the RAM figure; with animate the bubble pulses once to show the change. */
    public void refreshRam(boolean animate) {
        long total = AppUtil.getTotalMemory(getContext());
        long avail = AppUtil.getAvailMemory(getContext());
        // Used share, rounded down: total 4,000,000,000 and avail 1,000,000,000 give 3,000,000,000
        // * 100 / 4,000,000,000 = 75. The product is computed in long, and a zero total shows 0%.
        int percent = total > 0 ? (int) ((total - avail) * 100 / total) : 0;
        setText(percent + "%");
        if (animate) {
            // Grows to 1.2 over 150 ms, then the end action shrinks it back to 1 over another 150
            // ms.
            animate().scaleX(1.2f).scaleY(1.2f).setDuration(150).withEndAction(new Runnable() {
                @Override
                public void run() {
                    animate().scaleX(1f).scaleY(1f).setDuration(150);
                }
            });
        }
    }

    /** After a boost: glides back to its place in duration ms (0 jumps) and refreshes the figure. */
    public void finishBoostBubble(long duration) {
        // The start point is taken once, so the glide runs in a straight line from wherever the
        // drag left the bubble.
        final int fromX = params.x;
        final int fromY = params.y;
        ValueAnimator back = ValueAnimator.ofFloat(0f, 1f);
        back.setDuration(duration);
        back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                // Linear interpolation: from x 400 toward home 0, f = 0.25 gives 400 + (0 - 400) *
                // 0.25 = 300; y works the same way.
                moveTo(Math.round(fromX + (homeX - fromX) * f), Math.round(fromY + (homeY - fromY) * f));
            }
        });
        back.start();
        refreshRam(true);
    }

    private void moveTo(int x, int y) {
        params.x = x;
        params.y = y;
        // Without a window there is nothing to update; only params change, and show later places
        // the bubble at them.
        if (getParent() != null) {
            windowManager.updateViewLayout(this, params);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onOpenClickListener != null) {
            onOpenClickListener.onTouch(event);
        }
        // Computed before the switch, so on ACTION_DOWN these use the previous gesture's start
        // point and go unused.
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // The window position at touch-down; each move is applied as an offset from it
                // rather than step by step, so rounding does not add up.
                startX = params.x;
                startY = params.y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves inside a touchSlop square around the down point are ignored; once dragging
                // starts it stays on for the rest of the gesture, even back inside the square.
                if (!dragging && Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    break;
                }
                dragging = true;
                moveTo(startX + Math.round(dx), startY + Math.round(dy));
                if (onOpenClickListener != null) {
                    onOpenClickListener.onMove(event.getRawX(), event.getRawY(), event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release of a drag reaches the listener through onMove with an UP or CANCEL
                // event, so the listener has to check the action to know the drag ended.
                if (dragging) {
                    if (onOpenClickListener != null) {
                        onOpenClickListener.onMove(event.getRawX(), event.getRawY(), event);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Only ACTION_UP counts as a tap, so a cancelled gesture without a drag fires
                    // nothing; performClick runs click and accessibility handling first.
                    performClick();
                    if (onOpenClickListener != null) {
                        onOpenClickListener.onOpenClick(event.getRawX(), event.getRawY(), event);
                    }
                }
                dragging = false;
                break;
        }
        // Consuming every event keeps the moves and the release of the gesture coming to this
        // view.
        return true;
    }
}
