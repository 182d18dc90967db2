// Stand-in for com.github.mikephil.charting.charts.BarLineChartBase (not served by any registry): the
// base of bar, line and combined charts. It holds the left and right y axes and the border and zoom
// settings, works out the axis ranges and the offsets around the content, and maps x indices to pixels
// through the view port's touch matrix (x scale and translation), which setVisibleXRange, moveViewToX
// and drags change. A tap highlights the nearest x index and calls the selection listener (a tap on
// the highlighted value clears it, reported as nothing selected); gestures go to the
// OnChartGestureListener. No chart rendering.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    protected boolean mDrawBorders = false;
    protected int mBorderColor = 0xFF000000;
    protected float mBorderWidth = 1f;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mAutoScaleMinMaxEnabled = false;
    protected boolean mCustomViewPortEnabled = false;
    protected float mMinOffset = 15f;
    protected Highlight mLastHighlighted;
    private float mPendingMoveX = Float.NaN;

    private float mTouchStartX;
    private float mTouchStartY;
    private float mLastTouchX;
    private boolean mDragging;
    private ChartTouchListener.ChartGesture mLastGesture = ChartTouchListener.ChartGesture.NONE;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
            calcMinMax();
        }
        super.notifyDataSetChanged();
    }

    protected void calcMinMax() {
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    @Override
    protected void calculateOffsets() {
        if (mCustomViewPortEnabled) {
            return;
        }
        float left = 0f;
        float right = 0f;
        float top = 0f;
        float bottom = 0f;
        if (mAxisLeft != null && mAxisLeft.needsOffset()) {
            left += axisWidth(mAxisLeft);
        }
        if (mAxisRight != null && mAxisRight.needsOffset()) {
            right += axisWidth(mAxisRight);
        }
        if (mXAxis != null && mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float height = mXAxis.getTextSize() * 1.2f + Utils.convertDpToPixel(mXAxis.getYOffset());
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += height;
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                top += height;
            }
        }
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(
                Math.max(minOffset, left + Utils.convertDpToPixel(mExtraLeftOffset)),
                Math.max(minOffset, top + Utils.convertDpToPixel(mExtraTopOffset)),
                Math.max(minOffset, right + Utils.convertDpToPixel(mExtraRightOffset)),
                Math.max(minOffset, bottom + Utils.convertDpToPixel(mExtraBottomOffset)));
    }

    private float axisWidth(YAxis axis) {
        Paint paint = new Paint();
        paint.setTextSize(axis.getTextSize());
        return paint.measureText(axis.getLongestLabel()) + Utils.convertDpToPixel(axis.getXOffset()) * 2f;
    }

    /** Fixed offsets around the content; the chart stops working them out itself. */
    public void setViewPortOffsets(final float left, final float top, final float right, final float bottom) {
        mCustomViewPortEnabled = true;
        // This stub applies the offsets at once and then limits the touch matrix, whereas the
        // library posts the restrain call to the view in a Runnable.
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        mViewPortHandler.limitTransAndScale(mViewPortHandler.getMatrixTouch());
        invalidate();
    }

    public void resetViewPortOffsets() {
        mCustomViewPortEnabled = false;
        calculateOffsets();
    }

    /** Number of x steps the full content width stands for. */
    protected float xRange() {
        return mData == null ? 1f : Math.max(1f, mData.getXValCount());
    }

    /** Pixel x of an x index under the current scale and translation. */
    protected float xIndexToPixel(float xIndex) {
        float width = Math.max(mViewPortHandler.contentWidth(), 1f);
        return mViewPortHandler.contentLeft() + mViewPortHandler.getTransX()
                + (xIndex + 0.5f) / xRange() * width * mViewPortHandler.getScaleX();
    }

    /** X index (not rounded) at a pixel x under the current scale and translation. */
    protected float pixelToXIndex(float x) {
        float width = Math.max(mViewPortHandler.contentWidth(), 1f);
        return (x - mViewPortHandler.contentLeft() - mViewPortHandler.getTransX())
                / (width * mViewPortHandler.getScaleX()) * xRange() - 0.5f;
    }

    /** Pixel y of a value on the given axis. */
    protected float valueToPixelY(float value, YAxis.AxisDependency axis) {
        YAxis y = getAxis(axis);
        float range = y.mAxisRange == 0f ? 1f : y.mAxisRange;
        return mViewPortHandler.contentBottom() - (value - y.mAxisMinimum) / range * mViewPortHandler.contentHeight();
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        YAxis.AxisDependency axis = set == null ? YAxis.AxisDependency.LEFT : set.getAxisDependency();
        return new float[]{xIndexToPixel(e.getXIndex()), valueToPixelY(e.getVal(), axis)};
    }

    /** The highlight for a touch at (x, y): the nearest x index in the first data set that can be highlighted there. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getXValCount() == 0) {
            return null;
        }
        int xIndex = Math.round(pixelToXIndex(x));
        if (xIndex < 0 || xIndex >= mData.getXValCount()) {
            return null;
        }
        // y is ignored in this stub, which takes the first highlightable data set with a value at
        // that index; the library instead picks the data set whose value lies closest to the
        // touch.
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXIndex(xIndex);
            if (e != null && !Float.isNaN(e.getVal())) {
                return new Highlight(xIndex, i);
            }
        }
        return null;
    }

    /** Shows between minXRange and maxXRange x steps at once (limits the x scale). */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        float range = xRange();
        mViewPortHandler.setMinMaxScaleX(range / Math.max(maxXRange, 1f), range / Math.max(minXRange, 1f));
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mViewPortHandler.setMinimumScaleX(xRange() / Math.max(maxXRange, 1f));
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mViewPortHandler.setMaximumScaleX(xRange() / Math.max(minXRange, 1f));
    }

    /** Scrolls so that the given x index is at the left edge (as far as the content allows); before the chart has a size, once it has one. */
    public void moveViewToX(float xIndex) {
        if (!mViewPortHandler.hasChartDimens()) {
            mPendingMoveX = xIndex;
            return;
        }
        mPendingMoveX = Float.NaN;
        Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
        float[] v = new float[9];
        m.getValues(v);
        float width = Math.max(mViewPortHandler.contentWidth(), 1f);
        v[Matrix.MTRANS_X] = -(xIndex / xRange()) * width * v[Matrix.MSCALE_X];
        m.setValues(v);
        mViewPortHandler.refresh(m, this, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.limitTransAndScale(mViewPortHandler.getMatrixTouch());
        if (!Float.isNaN(mPendingMoveX)) {
            moveViewToX(mPendingMoveX);
        }
    }

    public int getLowestVisibleXIndex() {
        float x = pixelToXIndex(mViewPortHandler.contentLeft()) + 0.5f;
        return x <= 0f ? 0 : (int) (x + 0.5f);
    }

    public int getHighestVisibleXIndex() {
        int count = mData == null ? 0 : mData.getXValCount();
        float x = pixelToXIndex(mViewPortHandler.contentRight()) - 0.5f;
        return x >= count - 1 ? Math.max(0, count - 1) : (int) Math.ceil(x);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        // Only one-finger horizontal drags and taps are handled in this stub. The library's touch
        // listener also zooms by pinch and double tap, drags in y, and keeps moving after a fling.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                mLastTouchX = event.getX();
                mDragging = false;
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureStart(event, mLastGesture);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!mDragging && Math.hypot(event.getX() - mTouchStartX, event.getY() - mTouchStartY) > slop) {
                    mDragging = true;
                }
                if (mDragging && mDragEnabled) {
                    float dX = event.getX() - mLastTouchX;
                    Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
                    m.postTranslate(dX, 0f);
                    mViewPortHandler.refresh(m, this, true);
                    mLastGesture = ChartTouchListener.ChartGesture.DRAG;
                    if (mGestureListener != null) {
                        mGestureListener.onChartTranslate(event, dX, 0f);
                    }
                }
                mLastTouchX = event.getX();
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    mLastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
                    if (mGestureListener != null) {
                        mGestureListener.onChartSingleTapped(event);
                    }
                    if (mHighLightPerTapEnabled) {
                        Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                        if (h == null || h.equalTo(mLastHighlighted)) {
                            highlightTouch(null);
                            mLastHighlighted = null;
                        } else {
                            highlightTouch(h);
                            mLastHighlighted = h;
                        }
                    }
                    performClick();
                }
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event, mLastGesture);
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event, mLastGesture);
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public boolean isDrawBordersEnabled() {
        return mDrawBorders;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderWidth(float width) {
        mBorderWidth = Utils.convertDpToPixel(width);
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }

    public void setScaleEnabled(boolean enabled) {
        // These scale flags are only stored in this stub, since nothing here zooms; in the library
        // they gate pinch and double-tap zoom per axis.
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        // Only stored in this stub; the library then fits the y axis range to the visible entries
        // on each draw.
        mAutoScaleMinMaxEnabled = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return mAutoScaleMinMaxEnabled;
    }

    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }
}
