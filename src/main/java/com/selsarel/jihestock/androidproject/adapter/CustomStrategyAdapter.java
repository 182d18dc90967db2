/*
 * Extends CommonAdapter, passing the context, list and layout straight through; bindItem fills
 * each row's tv_name with the strategy's name and sets nothing else.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.CustomStrategy;

import java.util.List;

/**
 * The saved stock-screening strategies, one name per row.
 */
public class CustomStrategyAdapter extends CommonAdapter<CustomStrategy> {

    public CustomStrategyAdapter(Context context, List<CustomStrategy> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public void bindItem(ViewHolder holder, CustomStrategy item, int position) {
        // The name from getName is passed as it is, with no trimming or fallback text.
        holder.setText(R.id.tv_name, item.getName());
    }
}
