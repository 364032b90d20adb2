package com.github.mikephil.charting.components;

/**
 * Part of the plain stand-in for the MPAndroidChart library, which no registry here serves.
 */
public class Description extends ComponentBase {
}
