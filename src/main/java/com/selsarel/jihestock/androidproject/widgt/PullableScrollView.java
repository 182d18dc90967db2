/*
 * A ScrollView that tells the pull layout whether it is scrolled to its top or bottom, and that
 * intercepts touches from its children only for gestures judged vertical. The GestureDetector's
 * scroll callback sets the shared verticalScroll flag, which stays false for the rest of a gesture
 * once it turns horizontal.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class PullableScrollView extends ScrollView implements Pullable{

    private GestureDetector gestureDetector = new GestureDetector(new ScrollGestureListener());
    View.OnTouchListener touchListener;
    private boolean verticalScroll = true;//当前手势是否判定为竖向滚动

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Because of the &&, the detector sees an event only when the ScrollView's own check already
     * wants to intercept it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //恢复默认的判断
        if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
            // ACTION_UP or ACTION_CANCEL restores the vertical assumption for the next gesture.
            verticalScroll = true;
        }

        //仅在父类拦截且手势检测也返回true时拦截
        if (super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event))
            return true;
        return false;
    }

    @Override
    public boolean isAtTop() {
        return getScrollY() == 0;
    }

    @Override
    public boolean isAtBottom() {
        // Example: a 1500 px child in a 1000 px view is at the bottom once scrollY reaches 500;
        // getChildAt(0) requires a child.
        return getScrollY() >= getChildAt(0).getHeight()-getMeasuredHeight();
    }

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener{

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Once a scroll counts as horizontal it stays so until ACTION_UP or ACTION_CANCEL resets the flag.
            if (verticalScroll) {
                // Equal distances count as vertical.
                if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                    verticalScroll = true;
                } else {
                    verticalScroll = false;
                }
            }
            return verticalScroll;
        }
    }
}
