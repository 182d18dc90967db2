/*
 * Lets rows of a load-more list slide sideways to uncover a menu, following one gesture at a time.
 * onInterceptTouchEvent records where a touch went down and which row it hit. A down away from the
 * open row closes that row and swallows the whole gesture, and a clearly horizontal move is taken
 * away from the children. onTouchEvent then drags the touched row from its starting offset and, on
 * release, snaps it open or shut around half the menu width, keeping openRow pointed at the one
 * open row. MenuAdapter wraps the caller's adapter, reusing SwipeMenuLayout rows, building each
 * row's menu and resetting rows that are reused.
 */
package com.selsarel.jihestock.androidproject.widgt.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.selsarel.jihestock.androidproject.widgt.smoothListView.SmoothListView;

/**
 * A load-more list whose rows can be swiped left to reveal menu buttons made by a
 * SwipeMenuCreator. Tapping a button reports (row position in the adapter, menu, button index)
 * and closes the row. Only one row is open at a time.
 */
public class SwipeMenuListView extends SmoothListView {

    /**
     * Called on every getView to fill a fresh SwipeMenu; when it is null the menu stays empty.
     */
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    /**
     * Smallest horizontal travel, in pixels scaled to the device, before a move can count as a
     * swipe; every constructor must set it because the field is final.
     */
    private final int touchSlop;
    /**
     * Start of the current gesture in this view's coordinates; both touch methods reset it on
     * ACTION_DOWN because the down can reach either one.
     */
    private float downX;
    private float downY;
    /**
     * True from the first move that passes isHorizontalSwipe until up or cancel; while it is set,
     * moves drive the row instead of the list.
     */
    private boolean swiping;
    /**
     * Row under the down point, or null when the point hits no row or hits a view that MenuAdapter
     * did not produce.
     */
    private SwipeMenuLayout touchedRow;
    /**
     * The row left open after a swipe, or null; it is cleared when that row closes, when a menu
     * button is tapped, or when getView reuses it.
     */
    private SwipeMenuLayout openRow;
    /**
     * Offset the touched row had at the down, so a drag continues from where the row already is.
     */
    private int startOffset;
    /**
     * Set when a down closed some other open row; onTouchEvent then eats every event of that
     * gesture up to up or cancel.
     */
    private boolean closingOpenRow;

    public SwipeMenuListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.swipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed through unwrapped so the list can be emptied.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private SwipeMenuLayout rowAt(float x, float y) {
        // pointToPosition gives an adapter position; subtracting the first visible position turns
        // it into a child index.
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            touchedRow = rowAt(downX, downY);
            startOffset = touchedRow == null ? 0 : touchedRow.getOffset();
            // A touch on the open row itself does not close it, so that row can be dragged shut or
            // have its buttons tapped.
            closingOpenRow = openRow != null && openRow != touchedRow;
            if (closingOpenRow) {
                // A touch anywhere else closes the open row and does nothing more.
                openRow.smoothClose();
                openRow = null;
                // Returning true on a down sends this and every later event of the gesture to
                // onTouchEvent, so no item under the finger gets pressed or clicked.
                return true;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            // Intercepting here makes the children receive ACTION_CANCEL and sends the rest of the
            // gesture to onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Direction is not checked, so a drag to the left and a drag to the right both qualify.
        // With touchSlop 16: dx -30 and dy 10 passes, while dx -30 and dy 40 fails and lets the
        // list scroll vertically.
        return touchedRow != null && touchedRow.getMenuWidth() > 0
                && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (closingOpenRow) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP
                    || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                closingOpenRow = false;
            }
            return true;
        }
        switch (ev.getActionMasked()) {
            // Reached when the down was not intercepted and no child took it; it repeats the same
            // setup that onInterceptTouchEvent does.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchedRow = rowAt(downX, downY);
                startOffset = touchedRow == null ? 0 : touchedRow.getOffset();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && isHorizontalSwipe(ev)) {
                    swiping = true;
                    // Keeps ancestors from taking the gesture back while the row is being dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (swipeListener != null) {
                        // touchedRow is non-null here because isHorizontalSwipe requires it.
                        swipeListener.onSwipeStart(touchedRow.position);
                    }
                    // The list itself stops handling this gesture (no scroll, no item click).
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // The synthetic cancel clears the list's own press, long-press and scroll
                    // tracking for this gesture.
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // The target offset is the starting offset plus the leftward travel. For
                    // example, start 0, down at x 300 and now at x 220 gives swipeTo(80).
                    touchedRow.swipeTo(startOffset + (int) (downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // The row opens only past half the menu width. With width 200, an offset of
                    // 120 opens and an offset of 100 closes; with width 201, integer division puts
                    // the line at 100.
                    if (touchedRow.getOffset() > touchedRow.getMenuWidth() / 2) {
                        touchedRow.smoothOpen();
                        // Any other open row was already closed by the down that began this
                        // gesture, so at most one row is open.
                        openRow = touchedRow;
                    } else {
                        touchedRow.smoothClose();
                        if (openRow == touchedRow) {
                            openRow = null;
                        }
                    }
                    if (swipeListener != null) {
                        // Called for both outcomes, including a gesture ended by ACTION_CANCEL.
                        swipeListener.onSwipeEnd(touchedRow.position);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        // Touches that are not swipes keep the list's normal scrolling and item clicks.
        return super.onTouchEvent(ev);
    }

    /** Wraps each row of the host's adapter in a SwipeMenuLayout carrying that row's menu. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row = convertView instanceof SwipeMenuLayout
                    ? (SwipeMenuLayout) convertView : new SwipeMenuLayout(getContext());
            // The row's old content view is handed back as convertView so the wrapped adapter can
            // reuse its own view; view types are delegated, so the recycled content matches the
            // item's type.
            row.setContent(adapter.getView(position, row.contentView, parent));
            row.position = position;
            // A reused row may have been open for another item, so it is shut before showing new
            // data.
            row.swipeTo(0);
            if (openRow == row) {
                openRow = null;
            }
            // A new menu is built on each bind; create receives no position, so the creator cannot
            // tailor the menu to one row.
            final SwipeMenu menu = new SwipeMenu();
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            final SwipeMenuLayout target = row;
            row.setMenu(menu, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuItemClickListener != null) {
                        // Reads target.position when the tap happens, so a reused row reports the
                        // item it shows now. The button index comes from the tapped view's tag,
                        // which is expected to be an Integer.
                        menuItemClickListener.onMenuItemClick(target.position, menu, (Integer) v.getTag());
                    }
                    target.smoothClose();
                    if (openRow == target) {
                        openRow = null;
                    }
                }
            });
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            // Gives callers the adapter they passed to setAdapter.
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to the wrapped adapter, so its notifyDataSetChanged refreshes the list.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // Delegating view types keeps the list's recycling per type, which the content reuse
            // in getView relies on.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }

    /** Told which button of which row's menu was tapped. */
    public interface OnMenuItemClickListener {
        /**
         * position is the row's position in MenuAdapter, and index is the tapped button's tag.
         */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** Told when a row starts and stops being swiped. */
    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }
}
