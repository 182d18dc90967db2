/*
 * A ScrollView that reports its vertical scroll offset to a listener, including the offsets it
 * passes through while still moving after the finger lifts. Touch events report the current offset
 * at once; on finger-up, and on scroll changes made without a touch, a Handler reads getScrollY
 * every 5 ms and posts itself again until two reads match. A separate listener hears about
 * overscroll whenever the offset is not zero.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class StickScrollView extends ScrollView {
    private OnScrollListener scrollListener;
    private boolean touching = false;
    /**
     * The last offset seen by a touch or a poll; each poll compares against it to decide whether
     * to keep going.
     */
    private int scrollY;
    private OnScrollToBottomListener scrollToBottomListener;

    public void setOnScrollToBottomListener(OnScrollToBottomListener scrollToBottomListener) {
        this.scrollToBottomListener = scrollToBottomListener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // When the offset is exactly 0, as at the top, nothing is reported; clampedY tells the
        // listener whether the scroll was cut off at the limit of its range.
        if (scrollY != 0 && scrollToBottomListener != null) {
            scrollToBottomListener.onScrollToBottom(clampedY);
        }
    }

    public StickScrollView(Context context) {
        this(context, null);
    }

    public StickScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    // Keeps reporting the scroll position every 5 ms until it stops changing
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Example: the finger lifts at 300 during a fling, and the polls read 340, 370 and
            // 370. The first two differ, so they store the value and post again; the third matches
            // and stops. All three notify the listener, so the final offset is always reported at
            // least once.
            int scrollY = getScrollY();
            if (StickScrollView.this.scrollY != scrollY) {
                StickScrollView.this.scrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            if (scrollListener != null) {
                scrollListener.onScroll(scrollY);
            }
        }

    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (scrollListener != null) {
            // Stored so that the first poll after the finger lifts compares against the offset at
            // that moment.
            scrollY = getScrollY();
            scrollListener.onScroll(scrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // The first poll is posted even when nothing has moved; it then sees no change,
                // notifies once and stops.
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only changes made while no finger is down start polling, since touch moves are already
        // reported by onTouchEvent; each such change posts its own message on top of any poll
        // already pending.
        if (scrollListener != null && !touching && t != oldt) {
            handler.sendEmptyMessageDelayed(0, 5);
        }
    }

    public interface OnScrollListener {

        public void onScroll(int scrollY);

    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom(boolean clampedY);
    }

}
