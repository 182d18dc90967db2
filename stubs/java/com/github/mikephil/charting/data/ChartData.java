// Stand-in for com.github.mikephil.charting.data.ChartData (not served by any registry): the x labels and
// the data sets of a chart, with the overall minimum and maximum value.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<String> mXVals;
    protected List<T> mDataSets;
    protected float mYMax = 0f;
    protected float mYMin = 0f;

    public ChartData() {
        this(new ArrayList<String>(), new ArrayList<T>());
    }

    public ChartData(List<String> xVals) {
        this(xVals, new ArrayList<T>());
    }

    public ChartData(String[] xVals) {
        this(toList(xVals), new ArrayList<T>());
    }

    /**
     * Nothing here checks that each data set holds no more entries than there are x labels,
     * whereas MPAndroidChart throws IllegalArgumentException in that case.
     */
    public ChartData(List<String> xVals, List<T> sets) {
        mXVals = xVals != null ? xVals : new ArrayList<String>();
        mDataSets = sets != null ? sets : new ArrayList<T>();
        calcMinMax();
    }

    public ChartData(String[] xVals, List<T> sets) {
        this(toList(xVals), sets);
    }

    protected static List<String> toList(String[] array) {
        return array == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(array));
    }

    protected static <S> List<S> toList(S dataSet) {
        List<S> list = new ArrayList<>();
        if (dataSet != null) {
            list.add(dataSet);
        }
        return list;
    }

    public void calcMinMax() {
        boolean found = false;
        float min = 0f;
        float max = 0f;
        for (T set : mDataSets) {
            if (set == null || set.getEntryCount() == 0) {
                continue;
            }
            if (!found) {
                min = set.getYMin();
                max = set.getYMax();
                found = true;
            } else {
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
            }
        }
        mYMin = min;
        mYMax = max;
    }

    public void notifyDataChanged() {
        calcMinMax();
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    /** Minimum over the data sets that use the given axis (the overall minimum if none do). */
    public float getYMin(YAxis.AxisDependency axis) {
        boolean found = false;
        float min = 0f;
        for (T set : mDataSets) {
            if (set != null && set.getEntryCount() > 0 && set.getAxisDependency() == axis) {
                min = found ? Math.min(min, set.getYMin()) : set.getYMin();
                found = true;
            }
        }
        return found ? min : mYMin;
    }

    /** Maximum over the data sets that use the given axis (the overall maximum if none do). */
    public float getYMax(YAxis.AxisDependency axis) {
        boolean found = false;
        float max = 0f;
        for (T set : mDataSets) {
            if (set != null && set.getEntryCount() > 0 && set.getAxisDependency() == axis) {
                max = found ? Math.max(max, set.getYMax()) : set.getYMax();
                found = true;
            }
        }
        return found ? max : mYMax;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size()) {
            return null;
        }
        return mDataSets.get(index);
    }

    public T getDataSetByLabel(String label, boolean ignoreCase) {
        for (T set : mDataSets) {
            if (ignoreCase ? label.equalsIgnoreCase(set.getLabel()) : label.equals(set.getLabel())) {
                return set;
            }
        }
        return null;
    }

    public int getIndexOfDataSet(T dataSet) {
        return mDataSets.indexOf(dataSet);
    }

    public void addDataSet(T d) {
        if (d != null) {
            mDataSets.add(d);
            calcMinMax();
        }
    }

    public int getYValCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public Entry getEntryForHighlight(Highlight highlight) {
        if (highlight == null) {
            return null;
        }
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXIndex(highlight.getXIndex());
    }

    /**
     * A null formatter is passed on to every set here, whereas MPAndroidChart ignores a null
     * formatter.
     */
    public void setValueFormatter(ValueFormatter f) {
        for (T set : mDataSets) {
            set.setValueFormatter(f);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : mDataSets) {
            set.setHighlightEnabled(enabled);
        }
    }
}
