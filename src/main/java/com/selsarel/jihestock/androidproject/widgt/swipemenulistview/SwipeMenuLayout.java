/*
 * A list row that slides: offset says how far the content is pushed left, from 0 (closed) to the
 * sum of the item widths (fully open). The menu is laid out in the strip the content leaves.
 * swipeTo sets the offset at once for drags, while smoothOpen and smoothClose start a Scroller
 * that computeScroll steps frame by frame. Either path ends in a new layout.
 */
package com.selsarel.jihestock.androidproject.widgt.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * One list row: the adapter's item view, with the menu buttons laid out just right of it. The
 * row is opened by moving both to the left by up to the menu's width.
 */
class SwipeMenuLayout extends ViewGroup {

    View contentView;
    final LinearLayout menuView;
    SwipeMenu menu;
    int position;
    /**
     * Pixels the row is shifted left; any value above 0, even a partly open row, counts as open.
     */
    private int offset;
    private final Scroller scroller;

    SwipeMenuLayout(Context context) {
        super(context);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        scroller = new Scroller(context);
        setLayoutParams(new android.widget.AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    /**
     * The same view is kept as is. A new one replaces the old at child index 0, ahead of the menu,
     * so the menu is drawn after it.
     */
    void setContent(View content) {
        if (contentView == content) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = content;
        addView(content, 0);
    }

    /**
     * Buttons are rebuilt on each call. Each button's tag is its index in the menu, which lets the
     * shared click listener tell which one was pressed.
     */
    void setMenu(SwipeMenu menu, OnClickListener clickListener) {
        this.menu = menu;
        if (menuView.getParent() == null) {
            addView(menuView);
        }
        menuView.removeAllViews();
        int index = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.setTextColor(item.getTitleColor());
            button.setBackground(item.getBackground());
            button.setTag(index++);
            button.setOnClickListener(clickListener);
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
    }

    int getMenuWidth() {
        int width = 0;
        if (menu != null) {
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
        }
        return width;
    }

    boolean isOpen() {
        return offset > 0;
    }

    /** Moves the row so that distance pixels of the menu show (kept within 0 and the menu width). */
    void swipeTo(int distance) {
        scroller.abortAnimation();
        // With items of 100 and 80 px, a distance of 250 becomes 180 and -20 becomes 0.
        offset = Math.max(0, Math.min(distance, getMenuWidth()));
        requestLayout();
    }

    int getOffset() {
        return offset;
    }

    void smoothOpen() {
        smoothTo(getMenuWidth());
    }

    void smoothClose() {
        smoothTo(0);
    }

    /**
     * Animates offset from its current value to target over 250 ms; computeScroll applies each
     * step and relayouts.
     */
    private void smoothTo(int target) {
        scroller.startScroll(offset, 0, target - offset, 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrX();
            requestLayout();
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null) {
            LayoutParams lp = contentView.getLayoutParams();
            // A positive fixed height is imposed exactly. Match-parent, wrap-content or no params
            // leave the content free to take its natural height, which then becomes the row's
            // height.
            int childHeightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            height = contentView.getMeasuredHeight();
        }
        // Measured only once setMenu has added it: exactly the total item width wide and as tall
        // as the content.
        if (menuView.getParent() == this) {
            menuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (contentView != null) {
            // The content slides left by offset and the menu starts where the content ends. In a
            // 720 px row with offset 180, the content spans -180 to 540 and the menu 540 to 720.
            contentView.layout(-offset, 0, width - offset, height);
        }
        if (menuView.getParent() == this) {
            menuView.layout(width - offset, 0, width - offset + getMenuWidth(), height);
        }
    }
}
