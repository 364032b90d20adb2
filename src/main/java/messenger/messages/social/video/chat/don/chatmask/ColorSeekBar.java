/*
 * The view draws one or two rows, each a rounded bar with a circular thumb. left(), right() and
 * xOf map a position from 0 to maxValue onto an x coordinate. rgbAt blends the colour array
 * linearly, and color() adds the alpha taken from the alpha position. onTouchEvent picks the row
 * at ACTION_DOWN and keeps it for the rest of the gesture, turning each x into a clamped position,
 * redrawing and notifying the listener. Setters that change sizes or hide or show the alpha row
 * also request a new layout, since the measured height depends on them.
 */
package messenger.messages.social.video.chat.don.chatmask;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour bar (the colours of an array resource, blended evenly from left to right) and, below it, an alpha bar,
 * each with a thumb at a position from 0 to maxValue. Alpha position 0 is opaque, maxValue fully transparent.
 * Dragging a thumb moves it and reports both positions and the resulting ARGB colour. Sizes are in dp.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChange(int colorBarPosition, int alphaBarPosition, int color);
    }

    /**
     * The default palette until setColors replaces it. It must keep at least one entry, since
     * rgbAt and onDraw read colors[0].
     */
    private int[] colors = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA,
            Color.WHITE};
    /**
     * The upper end of both positions. At 0 or below, every thumb sits at the left end, rgbAt
     * returns colors[0] and color() is opaque.
     */
    private int maxValue = 100;
    private int colorBarPosition;
    private int alphaBarPosition;
    private boolean showAlphaBar;
    private float barHeight;
    private float thumbHeight;
    private float barMargin;
    /**
     * Chosen at ACTION_DOWN and kept through the gesture, so a drag that strays into the other row
     * still moves the row it started on.
     */
    private boolean draggingAlpha;
    private OnColorChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = dp(2);
        thumbHeight = dp(30);
        barMargin = dp(5);
    }

    private float dp(int value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Stored positions are not clamped again, so lowering the maximum can leave them above it
     * until they are next set or touched.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    /**
     * Missing or unreadable entries become black. The TypedArray is recycled once it has been
     * read, as its contract requires.
     */
    public void setColors(int arrayRes) {
        TypedArray array = getResources().obtainTypedArray(arrayRes);
        colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = array.getColor(i, Color.BLACK);
        }
        array.recycle();
        invalidate();
    }

    public void setColorBarValue(int value) {
        // Clamped to 0..maxValue, so 150 with a maximum of 100 becomes 100. The listener is not
        // called.
        colorBarPosition = Math.max(0, Math.min(maxValue, value));
        invalidate();
    }

    public void setAlphaBarValue(int value) {
        alphaBarPosition = Math.max(0, Math.min(maxValue, value));
        invalidate();
    }

    public void setShowAlphaBar(boolean show) {
        showAlphaBar = show;
        requestLayout();
        invalidate();
    }

    public void setBarHeight(int dp) {
        barHeight = dp(dp);
        requestLayout();
        invalidate();
    }

    public void setThumbHeight(int dp) {
        thumbHeight = dp(dp);
        requestLayout();
        invalidate();
    }

    public void setBarMargin(int dp) {
        barMargin = dp(dp);
        requestLayout();
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** The opaque colour at a colour bar position: the two neighbouring array colours blended. */
    private int rgbAt(int position) {
        if (colors.length == 1 || maxValue <= 0) {
            return colors[0];
        }
        // With the 8 default colours, a maximum of 100 and position 50: scaled is 0.5 * 7 = 3.5,
        // so i = 3 and f = 0.5, halfway from GREEN to CYAN, which gives rgb(0, 255, 128).
        float scaled = (float) position / maxValue * (colors.length - 1);
        // At position == maxValue, scaled equals length - 1, so i is capped at length - 2 with f =
        // 1, giving the last colour exactly without reading past the array.
        int i = Math.min((int) scaled, colors.length - 2);
        float f = scaled - i;
        int a = colors[i], b = colors[i + 1];
        return Color.rgb(Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * f),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * f),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f));
    }

    private int color() {
        // Alpha position 25 of 100 gives 255 - round(63.75) = 191. Without the alpha bar the
        // colour is always opaque.
        int alpha = showAlphaBar && maxValue > 0 ? 255 - Math.round(255f * alphaBarPosition / maxValue) : 255;
        // Keeps the RGB bytes and puts alpha in the top byte; with alpha 255 the int is negative,
        // as usual for ARGB.
        return (rgbAt(colorBarPosition) & 0x00FFFFFF) | (alpha << 24);
    }

    private float rowHeight() {
        return Math.max(barHeight, thumbHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each row is as tall as the larger of bar and thumb. With the defaults of 2 and 30 dp and
        // the alpha bar shown, that is 30 + 30 + 5 = 65 dp, plus padding.
        float height = rowHeight() * (showAlphaBar ? 2 : 1) + (showAlphaBar ? barMargin : 0);
        // Width is whatever the parent offers; height is the content size, resolved against the
        // parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) Math.ceil(height) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * Inset by half a thumb on each side, so a thumb at 0 or at maxValue stays inside the padding.
     */
    private float left() {
        return getPaddingLeft() + thumbHeight / 2;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbHeight / 2;
    }

    private float xOf(int position) {
        return left() + (right() - left()) * (maxValue > 0 ? (float) position / maxValue : 0);
    }

    private void drawBar(Canvas canvas, float centerY, Shader shader, int position) {
        paint.setShader(shader);
        rect.set(left(), centerY - barHeight / 2, right(), centerY + barHeight / 2);
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(xOf(position), centerY, thumbHeight / 2, paint);
        // A white ring 2 dp wide surrounds the inner disc, which shows the combined colour forced
        // opaque. Thumbs in both rows show this same colour.
        paint.setColor(color() | 0xFF000000);
        canvas.drawCircle(xOf(position), centerY, thumbHeight / 2 - dp(2), paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop() + rowHeight() / 2;
        // A one-colour array is doubled because LinearGradient needs at least two colours.
        int[] gradient = colors.length > 1 ? colors : new int[]{colors[0], colors[0]};
        drawBar(canvas, top, new LinearGradient(left(), 0, right(), 0, gradient, null, Shader.TileMode.CLAMP),
                colorBarPosition);
        if (showAlphaBar) {
            int rgb = rgbAt(colorBarPosition);
            // The alpha row fades the current RGB from opaque at the left to fully transparent at
            // the right, matching how color() maps the alpha position.
            drawBar(canvas, top + rowHeight() + barMargin, new LinearGradient(left(), 0, right(), 0,
                    rgb | 0xFF000000, rgb & 0x00FFFFFF, Shader.TileMode.CLAMP), alphaBarPosition);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch below the middle of the margin between the rows drags the alpha bar;
                // without an alpha row every touch drags the colour bar.
                draggingAlpha = showAlphaBar && event.getY() > getPaddingTop() + rowHeight() + barMargin / 2;
                // Stops a scrolling parent from taking over the gesture once it has started on
                // this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // ACTION_UP sets no position; performClick runs any click listener and accessibility
            // handling.
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            // Any other action, such as ACTION_CANCEL, is consumed without a change.
            default:
                return true;
        }
        float span = right() - left();
        // Maps x back to a position: with a span of 300 px, a touch 150 px right of left() and a
        // maximum of 100, this gives 50. Touches outside the bar are clamped on the next line.
        int position = span > 0 ? Math.round((event.getX() - left()) / span * maxValue) : 0;
        position = Math.max(0, Math.min(maxValue, position));
        if (draggingAlpha) {
            alphaBarPosition = position;
        } else {
            colorBarPosition = position;
        }
        invalidate();
        if (listener != null) {
            // Called on every DOWN and MOVE, even when the position has not changed.
            listener.onColorChange(colorBarPosition, alphaBarPosition, color());
        }
        return true;
    }
}
