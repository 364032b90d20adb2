package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the plain stand-in for the MPAndroidChart library, which no registry here serves.
 * Keeps its data sets and their entries.
 */
public class LineData {
    private final List<ILineDataSet> dataSets = new ArrayList<>();

    public void setValueTextColor(int color) {
    }

    /** The set at that index, or null when there is none. */
    public ILineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public void addDataSet(ILineDataSet set) {
        dataSets.add(set);
    }

    public void addEntry(Entry e, int dataSetIndex) {
        ILineDataSet set = getDataSetByIndex(dataSetIndex);
        if (set != null) {
            set.addEntry(e);
        }
    }

    public void notifyDataChanged() {
    }

    /** Entries over all sets. */
    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }
}
