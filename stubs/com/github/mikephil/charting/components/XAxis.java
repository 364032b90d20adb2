package com.github.mikephil.charting.components;

/**
 * Part of the plain stand-in for the MPAndroidChart library, which no registry here serves.
 */
public class XAxis extends AxisBase {
    private boolean avoidFirstLastClipping;

    public void setAvoidFirstLastClipping(boolean enabled) {
        this.avoidFirstLastClipping = enabled;
    }
}
