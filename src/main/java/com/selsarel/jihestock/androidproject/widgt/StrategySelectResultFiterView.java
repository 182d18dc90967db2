/*
 * Header bar with two sortable columns, price and change, that shows each column's sort state as
 * an arrow icon. A tap on either column only reports an id to the registered listener: 1 for
 * price, 2 for change. The owner chooses the new sort order and calls updateSortArrows with the
 * same id to redraw. Because that call sets the other column to the neutral arrow, only the chosen
 * column can show a direction.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class StrategySelectResultFiterView extends LinearLayout {


    /**
     * Set by the ViewBinder during ButterKnife.bind in init, and set back to null by its unbind.
     */
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_change)
    TextView tvChange;
    private OnItemSortClickListener sortListener;
    private Context context;

    public StrategySelectResultFiterView(Context context) {
        this(context, null);
    }

    public StrategySelectResultFiterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrategySelectResultFiterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as the root adds the layout's views as children of this
        // LinearLayout, so bind must run after inflation for tv_price and tv_change to be found.
        View view = LayoutInflater.from(context).inflate(R.layout.view_strategy_select_result_filter,
                this);
        ButterKnife.bind(this, view);


        // Both click handlers read sortListener at click time, so a listener registered after
        // construction still gets clicks; with no listener set, a click does nothing.
        tvChange.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (sortListener != null) {
                    sortListener.onSortClick(2);
                }
            }
        });

        tvPrice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (sortListener != null) {
                    sortListener.onSortClick(1);
                }
            }
        });


    }

    public void setOnItemSortClickListener(OnItemSortClickListener listener) {
        sortListener = listener;
    }


    /**
     * viewId uses the same ids as onSortClick. sort 0 shows the neutral arrow, 1 the descending
     * arrow and 2 the ascending arrow. Any other viewId changes nothing. An unknown sort still
     * resets the other column but leaves the chosen column as it was. Example: updateSortArrows(2,
     * 1) sets price to neutral and change to descending.
     */
    public void updateSortArrows(int viewId, int sort) {
        if (viewId == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.arrow_standed);
            // setCompoundDrawables draws the drawable within its own bounds, so they are set to
            // its minimum size; without bounds the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvChange.setCompoundDrawables(null, null, drawable, null);
            switch (sort) {
                case 0:
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.arrow_standed);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    tvPrice.setCompoundDrawables(null, null, drawable1, null);
                    break;
                case 1:
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.arrow_descending);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    tvPrice.setCompoundDrawables(null, null, drawable2, null);
                    break;
                case 2:
                    Drawable drawable3 = getResources().getDrawable(R.mipmap.arrow_ascending);
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                    tvPrice.setCompoundDrawables(null, null, drawable3, null);
                    break;
            }
        } else if (viewId == 2) {
            Drawable drawable = getResources().getDrawable(R.mipmap.arrow_standed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPrice.setCompoundDrawables(null, null, drawable, null);
            switch (sort) {
                case 0:
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.arrow_standed);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    tvChange.setCompoundDrawables(null, null, drawable1, null);
                    break;
                case 1:
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.arrow_descending);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    tvChange.setCompoundDrawables(null, null, drawable2, null);
                    break;
                case 2:
                    Drawable drawable3 = getResources().getDrawable(R.mipmap.arrow_ascending);
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                    tvChange.setCompoundDrawables(null, null, drawable3, null);
                    break;
            }
        }


    }


    /**
     * Callback for column taps; viewId is 1 for price and 2 for change.
     */
    public interface OnItemSortClickListener {
        public void onSortClick(int viewId);
    }

}
