/*
 * Binds strategy rows with name, description and a short tag label whose text and border take the
 * strategy's colour over a white fill.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.StockStrategy;
import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.util.DrawableUtils;

import java.util.List;

public class StockStrategyAdapter extends CommonAdapter<StockStrategy> {
    private int unusedCount;
    private List<StockStrategy> strategies;
    private Context context;

    public StockStrategyAdapter(Context context, List<StockStrategy> strategies, int layoutId) {
        super(context, strategies, layoutId);
        this.context = context;
        this.strategies = strategies;
    }

    @Override
    public void bindItem(ViewHolder holder, StockStrategy stockStrategy, int position) {
        holder.setText(R.id.tv_name, stockStrategy.getStrategyName());
        holder.setText(R.id.tv_speak, stockStrategy.getStrategySpeak());
        holder.setText(R.id.tv_strategy_small_name, stockStrategy.getStrategySmallName());
        // Color.parseColor expects a form such as "#1e90ff"; a null or malformed strategy colour
        // throws out of bindItem, since nothing here catches it.
        int strokeColor = Color.parseColor(stockStrategy.getStrategyColor());
        int solidColor = Color.parseColor("#ffffff");

        TextView view = (TextView) holder.findView(R.id.tv_strategy_small_name);
        view.setTextColor(strokeColor);
        // The background is rebuilt on every bind, so a recycled view takes the current strategy's
        // colour.
        view.setBackgroundDrawable(DrawableUtils.createGradientDrawable(context, 0.5f, 2, strokeColor, solidColor));
        // The value DensityUtil.dip2px returns for 2.0 is used left and right, and half of it top
        // and bottom; if it returns 5, that gives 5 and 2 after integer division.
        int padding = DensityUtil.dip2px(context, 2.0F);
        view.setPadding(padding, padding / 2, padding, padding / 2);

    }
}
