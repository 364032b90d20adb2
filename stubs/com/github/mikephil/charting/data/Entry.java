package com.github.mikephil.charting.data;

/**
 * Part of the plain stand-in for the MPAndroidChart library, which no registry here serves.
 * One point of a data set.
 */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
