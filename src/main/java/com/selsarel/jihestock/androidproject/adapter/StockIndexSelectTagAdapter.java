/*
 * Turns each StockIndexSelector into a tag view for a TagFlowLayout. Every call inflates a fresh
 * TextView that shows the selector's name.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.StockIndexSelector;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * The chosen screening conditions as tags ("指标：选项"); tapping a tag removes it.
 */
public class StockIndexSelectTagAdapter extends TagAdapter<StockIndexSelector> {
    private final Context context;
    /**
     * Used as the parent when inflating; getView uses it instead of the parent argument it
     * receives.
     */
    private final TagFlowLayout flowLayout;

    public StockIndexSelectTagAdapter(List<StockIndexSelector> datas, Context context, TagFlowLayout flowLayout) {
        super(datas);
        this.context = context;
        this.flowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, StockIndexSelector selector) {
        // With attachToRoot false, flowLayout only supplies layout params and the view is not
        // added. The layout's root must be a TextView, or the cast fails.
        TextView tv = (TextView) LayoutInflater.from(context)
                .inflate(R.layout.item_stock_index_select_tag, flowLayout, false);
        tv.setText(selector.getName());
        return tv;
    }
}
