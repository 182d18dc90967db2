package com.selsarel.jihestock.androidproject.widgt.DragSortListView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose rows can be dragged to a new place. A float view manager (class
 * {@link DragSortController}) starts the drag from a row's handle and makes the view that follows
 * the finger; on release the drop listener ({@link DropListener}) gets the row's old and new
 * position, counted in the adapter without header rows, and reorders the data itself.
 */
public class DragSortListView extends ListView {

    private DragSortController floatViewManager;
    private DropListener dropListener;
    private boolean dragEnabled = true;

    private View floatView;
    private int dragFrom = -1;
    private int dragTo = -1;
    private View hiddenRow;
    private int floatTop;
    private int grabOffset;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFloatViewManager(DragSortController manager) {
        this.floatViewManager = manager;
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
        if (!enabled && isDragging()) {
            stopDrag(false);
        }
    }

    boolean isDragEnabled() {
        return dragEnabled;
    }

    boolean isDragging() {
        return floatView != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A press on a row's handle is taken from the row, so the drag starts even over
        // clickable children.
        if (dragEnabled && floatViewManager != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && floatViewManager.onTouch(this, ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** Starts dragging the row at list position; y is the touch point in this view. */
    boolean startDrag(int position, int y) {
        if (isDragging() || !dragEnabled || floatViewManager == null) {
            return isDragging();
        }
        int headers = getHeaderViewsCount();
        if (position < headers || position >= getCount() - getFooterViewsCount()) {
            return false;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null) {
            return false;
        }
        View view = floatViewManager.onCreateFloatView(position - headers);
        if (view == null) {
            return false;
        }
        view.measure(MeasureSpec.makeMeasureSpec(row.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY));
        view.layout(0, 0, row.getWidth(), row.getHeight());
        floatView = view;
        dragFrom = position - headers;
        dragTo = dragFrom;
        grabOffset = y - row.getTop();
        floatTop = row.getTop();
        hiddenRow = row;
        hiddenRow.setVisibility(INVISIBLE);
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
        return true;
    }

    void dragTo(int y) {
        if (!isDragging()) {
            return;
        }
        floatTop = y - grabOffset;
        int position = pointToPosition(getWidth() / 2, Math.max(0, Math.min(y, getHeight() - 1)));
        int headers = getHeaderViewsCount();
        int last = getCount() - getFooterViewsCount() - 1;
        if (position != INVALID_POSITION) {
            dragTo = Math.max(headers, Math.min(position, last)) - headers;
        }
        // Near the top or bottom edge the list scrolls along.
        int edge = getHeight() / 6;
        if (y < edge) {
            smoothScrollBy(-(edge - y) / 2, 0);
        } else if (y > getHeight() - edge) {
            smoothScrollBy((y - (getHeight() - edge)) / 2, 0);
        }
        invalidate();
    }

    void stopDrag(boolean drop) {
        if (!isDragging()) {
            return;
        }
        View view = floatView;
        floatView = null;
        if (hiddenRow != null) {
            hiddenRow.setVisibility(VISIBLE);
            hiddenRow = null;
        }
        if (floatViewManager != null) {
            floatViewManager.onDestroyFloatView(view);
        }
        if (drop && dropListener != null) {
            dropListener.drop(dragFrom, dragTo);
        }
        dragFrom = -1;
        dragTo = -1;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatView != null) {
            canvas.save();
            canvas.translate(0, floatTop);
            floatView.draw(canvas);
            canvas.restore();
        }
    }

    /** Told where a dragged row was dropped. */
    public interface DropListener {
        void drop(int from, int to);
    }
}
