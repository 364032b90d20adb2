package com.github.mikephil.charting.components;

/**
 * Part of the plain stand-in for the MPAndroidChart library, which no registry here serves.
 * What every chart component keeps: whether it is shown and its text colour.
 */
public abstract class ComponentBase {
    protected boolean enabled = true;
    protected int textColor;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }
}
