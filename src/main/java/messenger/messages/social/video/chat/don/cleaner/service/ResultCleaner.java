/*
 * Shows a full-screen overlay window that reports how much memory was released, then removes
 * itself. The constructor inflates the layout, binds the three views and prepares the window
 * parameters. bindData fills the texts, show attaches the view through the WindowManager and
 * starts a four-second timer, and dismiss detaches it and tells the OnActionResult listener. A tap
 * on the root view and the timer both close it, whichever comes first; the later call finds no
 * parent and does nothing.
 */
package messenger.messages.social.video.chat.don.cleaner.service;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Random;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.utils.StorageUtil;

public class ResultCleaner extends FrameLayout {
    @BindView(R.id.lnlRoot)
    View root;
    @BindView(R.id.tvSpeedUp)
    TextView tvSpeedUp;
    @BindView(R.id.tvRamRelease)
    TextView tvRamRelease;

    /**
     * Set only by the one-argument constructor, after the chained constructors return; bindData
     * reads it to load the string resource.
     */
    Context context;

    OnActionResult onActionResult;

    public interface OnActionResult {
        void onDismiss();
    }

    private WindowManager mManager;
    private WindowManager.LayoutParams mParams;
    private final Handler handler = new Handler();

    /**
     * Full display size in pixels, read from the system resources rather than from the view's
     * context.
     */
    int SCREEN_WIDTH;
    int SCREEN_HEIGHT;

    public ResultCleaner(Context context) {
        this(context, null);
        this.context=context;
    }

    public ResultCleaner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ResultCleaner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.result_cleaner, this, true);
        // Must follow the inflate, because the generated binding looks the ids up inside this
        // view, and must precede initManager, which uses root.
        ButterKnife.bind(this);

        SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
        SCREEN_HEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;
        initManager();
    }

    private void initManager() {
        // The 100 by 100 size is replaced below by MATCH_PARENT, so the overlay covers the whole
        // screen from the top-left corner; FLAG_NOT_FOCUSABLE keeps it from taking key focus.
        this.mParams = new WindowManager.LayoutParams(100, 100, BubbleView.OVERLAY_TYPE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        this.mManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        this.mParams.gravity = Gravity.LEFT | Gravity.TOP;
        this.mParams.width = LayoutParams.MATCH_PARENT;
        this.mParams.height = LayoutParams.MATCH_PARENT;

        root.setOnClickListener(new CloseClickListener());
    }

    public boolean isManager() {
        return this.mManager != null;
    }

    /**
     * A boost of 100 or less is replaced. On N and later it becomes 70,000,000 to 189,999,999, and
     * earlier 60,000 to 109,999. ramBefore and ramAfter are not read.
     */
    public void bindData(long ramBefore, long ramAfter, long boost) {
        // Too small a value looks unconvincing, so a random amount is shown instead
        if (boost <= 100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                boost= 70000000 + new Random().nextInt(120000000);
            } else {
                boost = 60000 + new Random().nextInt(50000);

            }
        }


        tvRamRelease.setText(StorageUtil.convertStorage(boost));
        tvSpeedUp.setText(context.getString(R.string.amazing_speed_up_phone));

    }

    public void show() {
        if (isManager() && this.getParent() == null) {
            this.mManager.addView(this, this.mParams);
            // The handler uses the looper of the thread that built the view. The view closes
            // itself after 4 seconds; a timer left from an earlier show is dropped first.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new DismissRunnable(), 4000);
        }
    }

    public void dismiss() {
        // Guarded by getParent, so when a tap has already closed the view, the pending timer's
        // call does nothing, and the listener is told only once per show.
        if (isManager() && this.getParent() != null) {
            this.mManager.removeView(this);
            if (onActionResult != null)
                onActionResult.onDismiss();
        }
    }

    public void update() {
        // Expects the view to be attached, that is, to be called between show and dismiss.
        this.mManager.updateViewLayout(this, this.mParams);
    }

    class DismissRunnable implements Runnable {

        @Override
        public void run() {
            dismiss();
        }
    }

    class CloseClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    }

    public void setOnActionResult(OnActionResult onActionResult) {
        this.onActionResult = onActionResult;
    }
}
