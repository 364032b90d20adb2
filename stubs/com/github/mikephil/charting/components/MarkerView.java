package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Part of the plain stand-in for the MPAndroidChart library, which no registry here serves.
 * The view shown over a selected point: the given layout, filled by refreshContent.
 */
public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    public void refreshContent(Entry e, Highlight highlight) {
    }
}
