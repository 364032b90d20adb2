package com.github.mikephil.charting.components;

/**
 * Part of the plain stand-in for the MPAndroidChart library, which no registry here serves.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
