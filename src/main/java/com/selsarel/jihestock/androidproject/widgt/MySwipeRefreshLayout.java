/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it has moved sideways far enough, so
 * a horizontally scrolling child keeps it, while vertical gestures still reach the refresh
 * handling.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Start point of the current gesture, plus a flag that, once set, blocks interception until
     * the next down event.
     */
    float downX = 0, downY = 0;
    boolean horizontalSwipe = false;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 过滤掉ViewPager的横向滑动
     * 重写了onInterceptTouchEvent方法来使得在横向滑动的时候swipero不拦截touch事件，这样viewpager才能接收到
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean b = false;
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            horizontalSwipe = false;
            b = super.onInterceptTouchEvent(ev);
        } else {
            MotionEventCompat.getActionMasked(ev);
            int dX = (int) Math.abs(ev.getX() - downX);
            // Starting at (0,0): a move to (120,30) gives dX 120, which beats 30 and reaches 100,
            // so the flag is set and false is returned; (50,20) is sideways but short, so it
            // returns false without setting the flag; (10,80) goes to super unless the flag was
            // already set during this gesture.
            if (dX > (int) Math.abs(ev.getY() - downY)) {
                if (dX >= 100) {
                    horizontalSwipe = true;
                }
            } else if (!horizontalSwipe) {
                b = super.onInterceptTouchEvent(ev);
            }
        }
        return b;
    }
}
