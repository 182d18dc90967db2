/*
 * A vertical picker. setItems pads the list with offset blank entries at each end, and
 * rebuildViews adds one fixed-height TextView per entry to a vertical LinearLayout. The view is
 * sized to show offset*2+1 rows, so the middle row is the selection. Each scroll change recolors
 * the row nearest the middle. When a touch ends, scrollChecker polls the scroll position every
 * scrollDelay ms until it stops, snaps to the nearest row and reports that entry to the listener.
 * The background drawable draws two divider lines around the middle row, with unitText to its
 * right.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.bean.StockIndexPopu;
import com.selsarel.jihestock.androidproject.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {


    public static final String TAG = WheelView.class.getSimpleName();

    public static interface OnWheelViewListener {
        public void onItemSelected(int id, StockIndexPopu item);

    }

    public static final int DEFAULT_OFFSET = 1;
    List<StockIndexPopu> items;
    List<String> ids;
    int offset = DEFAULT_OFFSET;  //偏移量(需要在最前面和最后面补全)
    int visibleCount;
    /**
     * Index into the padded items list, so real item i sits at i + offset; getSeletedIndex
     * subtracts offset to get the real index back.
     */
    int selectedPosition = DEFAULT_OFFSET;
    int scrollDelay = 50;
    int lastScrollY;
    int itemHeight = 0;
    Runnable scrollChecker;
    /**
     * l is the vertical scroll in px. It rounds l / itemHeight to the nearest row and adds offset
     * to find the child in the middle row. With itemHeight 90 and offset 1, l 130 gives divided 1
     * and remainder 40 (not over 45), so child 2 is highlighted; l 140 gives remainder 50 and
     * child 3.
     */
    private void updateHighlight(int l) {
        int offset = l/itemHeight + this.offset;
        int remainder = l%itemHeight;
        int divided = l/itemHeight;

        if(remainder == 0){
            offset = this.offset + divided;
        }else {
            if(remainder > itemHeight/2){
                offset = this.offset + divided + 1;
            }
        }


        int childSize = container.getChildCount();
        for(int i=0; i< childSize; i++){
            TextView itemView = (TextView) container.getChildAt(i);
            if (null == itemView) {
                return;
            }

            if(offset  == i){
                itemView.setTextColor(Color.parseColor("#333333"));
            }else {
                itemView.setTextColor(Color.parseColor("#bebebe"));
            }
        }



    }

    private OnWheelViewListener listener;

    private String unitText;

    public void setUnitText(String unitText) {
        this.unitText = unitText;
    }

    public WheelView(Context context) {
        super(context);
        init(context);
    }


    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private List<StockIndexPopu> getItems() {
        return items;
    }

    /**
     * Copies list into items and adds offset blank entries at each end, so the first and last real
     * items can also reach the middle row; e.g. 3 items with offset 1 become 5 entries. setOffset
     * must be called before this, because the padding and visibleCount use the offset in effect
     * now.
     */
    public void setItems(List<StockIndexPopu> list) {
        if (null == items) {
            items = new ArrayList<StockIndexPopu>();
        }
        items.clear();
        items.addAll(list);

        // 前面和后面补全
        for (int i = 0; i < offset; i++) {
            // Inserting at 0 and appending in each round pads both ends by the same count.
            items.add(0, new StockIndexPopu(""));
            items.add(new StockIndexPopu(""));
        }

        rebuildViews();
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    private Context context;

    private void init(Context context) {
        this.context = context;
        this.setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        this.addView(container);
        // Compares the current scroll with the value saved scrollDelay ms earlier; while they
        // differ, it saves the new value and re-posts itself, so it acts only once scrolling has
        // stopped.
        scrollChecker = new Runnable() {
            @Override
            public void run() {
                final int newY = getScrollY();
                if (lastScrollY - newY == 0) {
                    // Snaps to the nearer row. With itemHeight 90, scroll 200 gives divided 2 and
                    // remainder 20, so it scrolls back to 180 and selects entry 2 + offset. At
                    // 250, the remainder of 70 is over half a row, so it scrolls on to 270 and
                    // selects entry 3 + offset.
                    final int remainder = lastScrollY % itemHeight;
                    final int divided = lastScrollY / itemHeight;
                    if (remainder == 0) {
                        selectedPosition = divided + offset;
                        notifySelected();
                    } else {
                        if (remainder > itemHeight / 2) {
                            WheelView.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    WheelView.this.smoothScrollTo(0, lastScrollY - remainder + itemHeight);
                                    // The selection and callback are set right after the smooth
                                    // scroll starts, so the listener fires before the scroll
                                    // finishes.
                                    selectedPosition = divided + offset + 1;
                                    notifySelected();
                                }
                            });
                        } else {
                            WheelView.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    WheelView.this.smoothScrollTo(0, lastScrollY - remainder);
                                    selectedPosition = divided + offset;
                                    notifySelected();
                                }
                            });
                        }
                    }


                } else {
                    lastScrollY = getScrollY();
                    postDelayed(scrollChecker, scrollDelay);
                }
            }
        };
    }

    /**
     * Called on ACTION_UP from onTouchEvent; saving the position first gives the first check
     * something to compare against.
     */
    public void scheduleScrollCheck() {
        lastScrollY = getScrollY();
        postDelayed(scrollChecker, scrollDelay);
    }

    private LinearLayout container;

    private void rebuildViews() {
        container.removeAllViews();
        // Set before any view is created, because createItemView sizes the container from it; e.g.
        // offset 1 shows 3 rows.
        visibleCount = offset * 2 + 1;
        for (StockIndexPopu item : items) {
            container.addView(createItemView(item));
        }

        // Highlights the row for the last setSeletion, using its stored scroll target because the
        // posted scroll may not have run yet.
        updateHighlight(selectedScrollY);

    }

    private TextView createItemView(StockIndexPopu text) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 45)));
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setText(text.getName());
        textView.setGravity(Gravity.CENTER);
        // Only the first view created sets itemHeight to 45dp and sizes the container and this
        // view to visibleCount rows; later rebuilds keep that size. The cast requires this view's
        // parent to use LinearLayout.LayoutParams.
        if (0 == itemHeight) {
            itemHeight = DensityUtil.dip2px(context, 45);
            Log.d(TAG, ": " + itemHeight);
            container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight * visibleCount));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) WheelView.this.getLayoutParams();
            WheelView.this.setLayoutParams(new LinearLayout.LayoutParams(lp.width, itemHeight * visibleCount));
        }
        return textView;
    }

    private int scrollDirection = -1;
    private static final int SCROLL_UP = 0;
    private static final int SCROLL_DOWN = 1;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Recolors rows on every scroll step, so the highlight follows the finger and the fling,
        // not just the final snap.
        updateHighlight(t);

        if (t > oldt) {
            scrollDirection = SCROLL_DOWN;
        } else {
            scrollDirection = SCROLL_UP;
        }

    }

    int viewWidth;

    Paint paint;
    private Rect textBounds;
    int[] dividerY;

    /**
     * The dividers bound the middle row: the top one at itemHeight*offset and the bottom one a row
     * lower, e.g. 90 and 180 for 90 px rows with offset 1. Both values are kept after the first
     * call.
     */
    private int[] getDividerLines() {
        if (null == dividerY) {
            dividerY = new int[2];
            dividerY[0] = itemHeight * offset;
            dividerY[1] = itemHeight * (offset + 1);
        }
        return dividerY;
    }

    /**
     * Any background passed in is replaced by a drawable that paints the dividers and unit text;
     * onSizeChanged calls this with null to redraw at the new width.
     */
    @Override
    public void setBackgroundDrawable(Drawable background) {

        // viewWidth falls back to the display width until onSizeChanged supplies the measured
        // width; this step needs an Activity context.
        if (0 == viewWidth) {
            viewWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
            Log.d(TAG, "viewWidth: " + viewWidth);
        }
        if (null == paint) {
            textBounds = new Rect();
            paint = new Paint();
            paint.setColor(Color.parseColor("#e3e3e3"));
            paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 0.5f));
            paint.setTextSize(DensityUtil.sp2px(getContext(), 18));
        }

        super.setBackgroundDrawable(new Drawable() {
            @Override
            public void draw(Canvas canvas) {

                paint.setColor(Color.parseColor("#e3e3e3"));
                canvas.drawLine(0, getDividerLines()[0], viewWidth, getDividerLines()[0], paint);
                canvas.drawLine(0, getDividerLines()[1], viewWidth, getDividerLines()[1], paint);

                paint.setColor(Color.parseColor("#e3e3e3"));
                paint.getTextBounds(unitText, 0, unitText.length(), textBounds);

                // The unit text starts 150 px right of centre, with its baseline at the midpoint
                // between the dividers plus half its measured height, so it sits roughly centred
                // in the middle row.
                canvas.drawText(unitText, viewWidth / 2 + 150, getDividerLines()[0] + (getDividerLines()[1] - getDividerLines()[0]) / 2 + textBounds.height() / 2, paint);

            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter cf) {

            }

            @Override
            public int getOpacity() {
                return 0;
            }
        });


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "w: " + w + ", h: " + h + ", oldw: " + oldw + ", oldh: " + oldh);
        viewWidth = w;
        setBackgroundDrawable(null);
    }

    private void notifySelected() {
        if (null != listener) {
            // Reports the padded-list position and its entry; subtract offset to get the real
            // index, as getSeletedIndex does.
            listener.onItemSelected(selectedPosition, items.get(selectedPosition));
        }
    }

    private int selectedScrollY;

    /**
     * position is the real index. The scroll is posted so it runs on the UI thread after pending
     * layout work, and the listener is not notified. For example, position 2 with 90 px rows
     * targets scroll 180.
     */
    public void setSeletion(final int position) {
        selectedPosition = position + offset;
        selectedScrollY = itemHeight * position;
        this.post(new Runnable() {
            @Override
            public void run() {
                WheelView.this.smoothScrollTo(0, position * itemHeight);
            }
        });
    }

    public StockIndexPopu getSeletedItem() {
        return items.get(selectedPosition);
    }

    public String getSeletedId() {

        return items.get(selectedPosition).getId();
    }

    public int getSeletedIndex() {
        return selectedPosition - offset;
    }

    @Override
    public void fling(int velocityY) {
        // Passes on a third of the velocity, so a fling covers fewer rows before the snap.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Lifting the finger starts the snap check, which keeps polling through any fling until
        // the scroll stops.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            scheduleScrollCheck();

            return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    public OnWheelViewListener getOnWheelViewListener() {
        return listener;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.listener = onWheelViewListener;
    }

}
