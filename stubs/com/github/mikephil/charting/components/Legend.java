package com.github.mikephil.charting.components;

/**
 * Part of the plain stand-in for the MPAndroidChart library, which no registry here serves.
 */
public class Legend extends ComponentBase {
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
