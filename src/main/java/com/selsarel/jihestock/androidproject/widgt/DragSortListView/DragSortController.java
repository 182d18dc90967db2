package com.selsarel.jihestock.androidproject.widgt.DragSortListView;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * Float view manager and touch listener of a DragSortListView: a press on the handle view set
 * with setDragHandleId(id) starts a drag; onCreateFloatView(position) makes the view shown under
 * the finger (by default a copy drawn by the adapter) and onDestroyFloatView(View) is told when
 * that view is dropped.
 */
public class DragSortController implements View.OnTouchListener {

    private final DragSortListView list;
    private int handleId;

    public DragSortController(DragSortListView list) {
        this.list = list;
    }

    /** Sets the id of the view inside each row that starts a drag when pressed. */
    public void setDragHandleId(int handleId) {
        this.handleId = handleId;
    }

    public View onCreateFloatView(int position) {
        ListView listView = list;
        return listView.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    public void onDestroyFloatView(View floatView) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!list.isDragEnabled()) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (list.isDragging()) {
                    return true;
                }
                int position = list.pointToPosition(x, y);
                if (position == ListView.INVALID_POSITION || !onHandle(position, x, y)) {
                    return false;
                }
                return list.startDrag(position, y);
            case MotionEvent.ACTION_MOVE:
                if (list.isDragging()) {
                    list.dragTo(y);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (list.isDragging()) {
                    list.stopDrag(event.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                }
                return false;
            default:
                return list.isDragging();
        }
    }

    private boolean onHandle(int position, int x, int y) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            return false;
        }
        if (handleId == 0) {
            return true;
        }
        View handle = row.findViewById(handleId);
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] listPos = new int[2];
        int[] handlePos = new int[2];
        list.getLocationOnScreen(listPos);
        handle.getLocationOnScreen(handlePos);
        int left = handlePos[0] - listPos[0];
        int top = handlePos[1] - listPos[1];
        return x >= left && x < left + handle.getWidth() && y >= top && y < top + handle.getHeight();
    }
}
