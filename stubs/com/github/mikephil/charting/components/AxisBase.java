package com.github.mikephil.charting.components;

/**
 * Part of the plain stand-in for the MPAndroidChart library, which no registry here serves.
 * An axis: its grid lines and its range.
 */
public abstract class AxisBase extends ComponentBase {
    protected boolean drawGridLines = true;
    protected int gridColor;
    protected float axisMinimum;
    protected float axisMaximum;

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }
}
