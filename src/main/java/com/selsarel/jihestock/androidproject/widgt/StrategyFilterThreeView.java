/*
 * A LinearLayout that inflates the same strategy filter layout as the four-field view and binds
 * the same three TextViews, but fills only two of them, and leaves the focus-price view's
 * visibility to the layout.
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
public class StrategyFilterThreeView extends LinearLayout {

    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_focus_price)
    TextView tvFocusPrice;
    @Bind(R.id.tv_change)
    TextView tvChange;
    private Context context;

    public StrategyFilterThreeView(Context context) {
        this(context, null, 0);
    }

    public StrategyFilterThreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrategyFilterThreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Binding follows inflation because the fields are found among the views just attached to
        // this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_strategy_filter, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Writes the first key to tvPrice and the second to tvChange, in the map's iteration order;
     * tvFocusPrice is never set here, further keys are ignored, and an empty map changes nothing.
     */
    public void setValue(Map<String, String> map) {
        Iterator iterator = map.keySet().iterator();
        for (int i = 0; i < map.size(); i++) {
            switch (i) {
                case 0:
                    tvPrice.setText(iterator.next().toString());
                    break;
                case 1:
                    tvChange.setText(iterator.next().toString());
                    break;
            }
        }
    }
}
