/*
 * Draws a battery gauge from two fields: setProgress and setCharging store a value and invalidate,
 * and onDraw redraws the cap, outline and level fill from them at the view's current size.
 */
package messenger.messages.social.video.chat.don.cleaner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery gauge: an outline with its cap on top, filled from the bottom to the level, green
 * while charging and white otherwise.
 */
public class Battery extends View {
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private boolean charging;

    public Battery(Context context) {
        this(context, null);
    }

    public Battery(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(Color.WHITE);
        outline.setStrokeWidth(6f);
    }

    /** The level, 0 to 100. */
    public void setProgress(int progress) {
        // Clamped so the fill never leaves the outline: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The cap is the top twelfth of the height, across the middle 30% of the width.
        float cap = h / 12f;
        rect.set(w * 0.35f, 0, w * 0.65f, cap);
        fill.setColor(Color.WHITE);
        canvas.drawRect(rect, fill);
        rect.set(3, cap, w - 3, h - 3);
        canvas.drawRoundRect(rect, 8, 8, outline);
        // The fill sits 6 px inside the outline on every side: for a height of 120 the cap is 10,
        // the outline runs 10 to 117, inner is 95 and 50% fills from 111 up to 63.5.
        float inner = rect.height() - 12;
        fill.setColor(charging ? Color.GREEN : Color.WHITE);
        canvas.drawRect(9, rect.bottom - 6 - inner * progress / 100f, w - 9, rect.bottom - 6, fill);
    }
}
