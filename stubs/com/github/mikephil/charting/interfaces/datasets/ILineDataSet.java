package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * Part of the plain stand-in for the MPAndroidChart library, which no registry here serves.
 */
public interface ILineDataSet {
    int getEntryCount();

    boolean addEntry(Entry e);
}
