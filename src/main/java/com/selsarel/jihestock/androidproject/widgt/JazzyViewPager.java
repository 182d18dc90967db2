/*
 * Scales the two pages of a swipe in ZoomIn mode and strokes a rectangle round each child after
 * the children have drawn. The position-to-object map filled through setObjectForPosition is the
 * only way the scroll callback finds page views. The map is only ever added to, so a position
 * keeps the last object registered for it. Locking makes both touch hooks return false before
 * ViewPager sees the event, so swiping is blocked.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that animates the two pages of a swipe with a transition effect and can draw an
 * outline around its pages. The adapter reports which object sits at each position through
 * setObjectForPosition, so the pager finds the page views while scrolling.
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard,
        ZoomIn
    }

    /**
     * Smallest scale a page reaches, at the end of a swipe away from it.
     */
    private static final float ZOOM_MIN = 0.5f;

    private TransitionEffect effect = TransitionEffect.Standard;
    private final SparseArray<Object> objects = new SparseArray<>();
    private final Paint outlinePaint = new Paint();
    private boolean outlineEnabled;
    private boolean locked;

    public JazzyViewPager(Context context) {
        this(context, null);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp turned into pixels; for example, density 3 gives 6 px.
        outlinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
    }

    public void setOutlineColor(int color) {
        outlinePaint.setColor(color);
        // Setting any color turns the outline on; only this method changes outlineEnabled.
        outlineEnabled = true;
        invalidate();
    }

    public void setObjectForPosition(Object object, int position) {
        // A later call for the same position replaces the earlier object.
        objects.put(position, object);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits while locked, so ViewPager never starts or tracks a drag.
        return !locked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !locked && super.onTouchEvent(ev);
    }

    private View findViewFromObject(int position) {
        Object object = objects.get(position);
        if (object == null) {
            return null;
        }
        // Fragment pages are found through their own root view, not through the adapter.
        if (object instanceof Fragment) {
            return ((Fragment) object).getView();
        }
        PagerAdapter adapter = getAdapter();
        // Otherwise the attached children are scanned and the adapter says which one holds the
        // object; the result is null when no attached child matches.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (adapter != null && adapter.isViewFromObject(child, object)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        if (effect == TransitionEffect.ZoomIn) {
            // The page being left shrinks towards ZOOM_MIN while the next one grows back to full
            // size; at rest (offset 0) both are at full size.
            View left = findViewFromObject(position);
            View right = findViewFromObject(position + 1);
            if (left != null) {
                // Worked example: at offset 0.5 the left page gets 1 - 0.5 * 0.5 = 0.75 and the
                // right page gets 0.5 + 0.5 * 0.5 = 0.75.
                float scale = 1 - (1 - ZOOM_MIN) * offset;
                left.setScaleX(scale);
                left.setScaleY(scale);
            }
            if (right != null) {
                float scale = ZOOM_MIN + (1 - ZOOM_MIN) * offset;
                // At offset 0 the formula would give ZOOM_MIN, so the next page is forced back to
                // full size when the pager is at rest.
                right.setScaleX(offset == 0 ? 1 : scale);
                right.setScaleY(offset == 0 ? 1 : scale);
            }
        }
        // Runs after the scaling so that ViewPager's own scroll handling still happens.
        super.onPageScrolled(position, offset, offsetPixels);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (outlineEnabled) {
            // Each side is inset by half the stroke, so the whole line falls inside the child's
            // bounds.
            float half = outlinePaint.getStrokeWidth() / 2;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                canvas.drawRect(child.getLeft() + half, child.getTop() + half,
                        child.getRight() - half, child.getBottom() - half, outlinePaint);
            }
        }
    }
}
