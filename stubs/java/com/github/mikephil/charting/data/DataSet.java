// Stand-in for com.github.mikephil.charting.data.DataSet (not served by any registry): holds the entries
// of one data set and the settings common to every kind (label, colours, axis side, highlight and value
// drawing), and keeps the minimum and maximum value (NaN values are skipped).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mYVals;
    protected List<Integer> mColors = new ArrayList<>();
    protected float mYMax = 0f;
    protected float mYMin = 0f;
    private String mLabel;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private boolean mHighlightEnabled = true;
    private boolean mDrawValues = true;
    private float mValueTextSize = 17f;
    private ValueFormatter mValueFormatter;

    public DataSet(List<T> yVals, String label) {
        mLabel = label;
        mYVals = yVals != null ? yVals : new ArrayList<T>();
        mColors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    public void calcMinMax() {
        boolean found = false;
        float min = 0f;
        float max = 0f;
        for (T e : mYVals) {
            if (e == null || Float.isNaN(e.getVal())) {
                continue;
            }
            if (!found) {
                min = max = e.getVal();
                found = true;
            } else {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        mYMin = min;
        mYMax = max;
    }

    public List<T> getYVals() {
        return mYVals;
    }

    public boolean addEntry(T e) {
        boolean added = mYVals.add(e);
        calcMinMax();
        return added;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    @Override
    public int getEntryCount() {
        return mYVals.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mYVals.get(index);
    }

    @Override
    public T getEntryForXIndex(int xIndex) {
        // Only an entry whose x index matches exactly is found, otherwise null is returned.
        // MPAndroidChart searches the sorted entries and returns the closest one.
        for (T e : mYVals) {
            if (e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }

    public int getEntryIndex(T e) {
        return mYVals.indexOf(e);
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    @Override
    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    @Override
    public int getColor() {
        return mColors.isEmpty() ? Color.BLACK : mColors.get(0);
    }

    @Override
    public int getColor(int index) {
        return mColors.isEmpty() ? Color.BLACK : mColors.get(index % mColors.size());
    }

    @Override
    public List<Integer> getColors() {
        return mColors;
    }

    @Override
    public void setValueFormatter(ValueFormatter f) {
        mValueFormatter = f;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        // Gives null when no formatter was set, whereas MPAndroidChart returns a default formatter
        // instead.
        return mValueFormatter;
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    @Override
    public void setValueTextSize(float size) {
        // The size is stored as given, whereas MPAndroidChart converts it from dp to pixels.
        mValueTextSize = size;
    }
}
