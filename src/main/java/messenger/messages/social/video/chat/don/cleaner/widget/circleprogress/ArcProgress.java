/*
 * Draws a ring gauge in the largest square that fits: a faint full track, a white arc over it for
 * the progress and the percent in the centre. setProgress clamps and invalidates; onDraw
 * recomputes the geometry from the current size on each pass.
 */
package messenger.messages.social.video.chat.don.cleaner.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270 degree gauge: a faint track, the progress part over it and the percentage in the middle.
 */
public class ArcProgress extends View {
    /**
     * Canvas angles run clockwise from 3 o'clock, so starting at 135 and sweeping 270 ends at 45
     * and leaves the gap at the bottom.
     */
    private static final float START = 135f;
    private static final float SWEEP = 270f;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setStrokeCap(Paint.Cap.ROUND);
        track.setColor(0x55FFFFFF);
        // Copies the track's style, width and round cap, so the bar differs from it only in
        // colour.
        bar.set(track);
        bar.setColor(Color.WHITE);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
    }

    /** Percent, 0 to 100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps it inside the square: an 8 dp stroke at density 3 is
        // 24 px, so a 200 px view gets an oval from 12 to 188.
        float half = track.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(half, half, size - half, size - half);
        canvas.drawArc(oval, START, SWEEP, false, track);
        // The sweep grows with progress: 50% sweeps 135 degrees.
        canvas.drawArc(oval, START, SWEEP * progress / 100f, false, bar);
        text.setTextSize(size / 5);
        canvas.drawText(progress + "%", size / 2, size / 2 + text.getTextSize() / 3, text);
    }
}
