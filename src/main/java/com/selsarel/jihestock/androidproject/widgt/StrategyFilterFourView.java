/*
 * A LinearLayout that inflates the strategy filter layout into itself, binds three TextViews by
 * id, makes the focus-price view visible, and fills the views from the keys of a map.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

import java.util.Iterator;
import java.util.Map;

/**
 * 选股策略内容显示
 */
public class StrategyFilterFourView extends LinearLayout {

    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_focus_price)
    TextView tvFocusPrice;
    @Bind(R.id.tv_change)
    TextView tvChange;
    private Context context;

    public StrategyFilterFourView(Context context) {
        this(context, null, 0);
    }

    public StrategyFilterFourView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrategyFilterFourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout's views to this view, so the binding
        // that follows can find them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_strategy_filter, this);
        ButterKnife.bind(this, view);
        showFocusPrice();
    }

    /**
     * 展开显示最关注股价
     */
    public void showFocusPrice() {
        tvFocusPrice.setVisibility(VISIBLE);
    }

    /**
     * Sets keys, not values, in the map's iteration order: first to price, second to focus price,
     * third to change. Extra keys are skipped and an empty map changes nothing. Example: keys A
     * and B set price and focus price and leave tvChange as it was.
     */
    public void setValue(Map<String, String> map) {
        Iterator iterator = map.keySet().iterator();
        for (int i = 0; i < map.size(); i++) {
            switch (i) {
                case 0:
                    tvPrice.setText(iterator.next().toString());
                    break;
                case 1:
                    tvFocusPrice.setText(iterator.next().toString());
                    break;
                case 2:
                    tvChange.setText(iterator.next().toString());
                    break;
            }
        }
    }
}
