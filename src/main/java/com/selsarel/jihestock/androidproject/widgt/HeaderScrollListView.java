/*
 * A SmoothListView that never intercepts touch events on their way to its children, so a child
 * that accepts the down event receives the rest of the gesture. All other SmoothListView behaviour
 * is kept.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selsarel.jihestock.androidproject.widgt.smoothListView.SmoothListView;

public class HeaderScrollListView extends SmoothListView {

    public HeaderScrollListView(Context context) {
        super(context);
    }

    public HeaderScrollListView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public HeaderScrollListView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
