package com.github.mikephil.charting.highlight;

/**
 * Part of the plain stand-in for the MPAndroidChart library, which no registry here serves.
 * A selected point; the stand-in never selects one.
 */
public class Highlight {
}
