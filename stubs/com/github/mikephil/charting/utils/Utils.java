package com.github.mikephil.charting.utils;

/**
 * Part of the plain stand-in for the MPAndroidChart library, which no registry here serves.
 */
public final class Utils {
    /** The smallest positive double: values at or below it count as zero. */
    public static final double DOUBLE_EPSILON = Double.MIN_VALUE;

    private Utils() {
    }
}
