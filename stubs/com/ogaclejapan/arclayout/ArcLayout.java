package com.ogaclejapan.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small replacement for the ArcLayout library (com.ogaclejapan.arclayout), which no registry here
 * serves. A ViewGroup that lays its visible children out evenly on the half circle its Arc names,
 * each centred on its point; the radius is as large as fits in the layout.
 */
public class ArcLayout extends ViewGroup {
    private Arc arc = Arc.LEFT;

    public ArcLayout(Context context) {
        super(context);
    }

    /**
     * The attributes go only to ViewGroup; the library reads its own arc attributes, such as the
     * arc and radius, here, which this stub ignores.
     */
    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setArc(Arc arc) {
        this.arc = arc;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int count = 0;
        int childSize = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                count++;
                childSize = Math.max(childSize, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
            }
        }
        float centerX = arc.centerX * width;
        float centerY = height / 2f;
        // The radius is derived to fit the layout rather than taken from a radius attribute as in
        // the library.
        float radius = Math.max(0, Math.min(width, height / 2) - childSize / 2f);
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            double angle = Math.toRadians(arc.startAngle + arc.sweepAngle * (index + 0.5f) / count);
            int x = Math.round(centerX + radius * (float) Math.cos(angle) - child.getMeasuredWidth() / 2f);
            int y = Math.round(centerY + radius * (float) Math.sin(angle) - child.getMeasuredHeight() / 2f);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            index++;
        }
    }
}
