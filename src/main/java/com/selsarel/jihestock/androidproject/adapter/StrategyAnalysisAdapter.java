package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.graphics.Color;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.StrategyAnalysis;

import java.util.List;

public class StrategyAnalysisAdapter extends CommonAdapter<StrategyAnalysis> {
    private Context context;

    public StrategyAnalysisAdapter(Context context, List<StrategyAnalysis> items, int layoutId) {
        super(context, items, layoutId);
        this.context = context;
    }

    @Override
    public void bindItem(ViewHolder holder, StrategyAnalysis strategyAnalysis, int position) {
        holder.setText(R.id.tv_name, strategyAnalysis.getAnalysisTypeName());
        holder.setText(R.id.tv_other_name, strategyAnalysis.getOtherName());
        holder.setText(R.id.tv_other_value, strategyAnalysis.getOtherValue());

        // otherColor comes from the data, for example "#ff0000". A null or unparsable value
        // throws, the exception is caught, and the view falls back to the layout's red.
        try {
            holder.setTextColor(R.id.tv_other_value, Color.parseColor(strategyAnalysis.getOtherColor()));
        } catch (Exception e) {
            holder.setTextColor(R.id.tv_other_value, context.getResources().getColor(R.color.red_ee5e5e));
            e.printStackTrace();
        }
    }

}
