/*
 * Binds each StrategyAnalysis to a list row. Its type name, other name and other value fill three
 * text views, and the value text is colored from getOtherColor.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Context;
import android.graphics.Color;

import com.selsarel.jihestock.androidproject.adapter.CommonAdapter;
import com.selsarel.jihestock.androidproject.adapter.ViewHolder;
import com.selsarel.jihestock.androidproject.bean.StrategyAnalysis;

import java.util.List;

class StrategyAdapter extends CommonAdapter<StrategyAnalysis> {
    final StrategyListCallback owner;

    StrategyAdapter(StrategyListCallback owner, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.owner = owner;
    }

    @Override
    public void bindItem(ViewHolder helper, StrategyAnalysis item, int position) {
        helper.setText(R.id.tv_name, item.getAnalysisTypeName());
        helper.setText(R.id.tv_other_name, item.getOtherName());
        helper.setText(R.id.tv_other_value, item.getOtherValue());
        // Color.parseColor throws for a color string it cannot parse. The catch logs the exception
        // and keeps the row, which keeps its current text color instead of failing the whole bind.
        try {
            helper.setTextColor(R.id.tv_other_value, Color.parseColor(item.getOtherColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
