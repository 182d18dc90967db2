/*
 * A ScrollView that intercepts every hover event, so hover events are sent to this view's own
 * hover handling instead of reaching its children. Touch scrolling and construction behave as in
 * ScrollView.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class HeaderScrollView extends ScrollView {

    public HeaderScrollView(Context context) {
        super(context);
    }

    public HeaderScrollView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public HeaderScrollView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    /**
     * The four-argument ScrollView constructor exists only from API level 21, hence the
     * annotation; code for older levels must use one of the other constructors.
     */
    @TargetApi(21)
    public HeaderScrollView(Context context, AttributeSet attr, int defStyle, int defStyleRes) {
        super(context, attr, defStyle, defStyleRes);
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        return true;
    }


}
