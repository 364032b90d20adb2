package com.ogaclejapan.arclayout;

/**
 * Part of the small replacement for the ArcLayout library (com.ogaclejapan.arclayout), which no
 * registry here serves. Where an ArcLayout puts its children: LEFT on a half circle around the
 * middle of its left edge (they fan out to the right), RIGHT around the middle of its right edge.
 * Angles are in degrees, clockwise from the right, as on the screen.
 */
public enum Arc {
    LEFT(270f, 180f, 0f),
    RIGHT(90f, 180f, 1f);

    final float startAngle;
    final float sweepAngle;
    /** Where the centre lies across the width: 0 the left edge, 1 the right edge. */
    final float centerX;

    Arc(float startAngle, float sweepAngle, float centerX) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.centerX = centerX;
    }
}
