package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.graphics.Color;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.HomeStrategy;

import java.util.List;

/**
 * The recommended strategies: name, followers and picks, invest period and style tags, and the
 * strategy's top stock of the day with its change. Colours come from the response.
 */
public class StrategyAdapter extends CommonAdapter<HomeStrategy> {

    public StrategyAdapter(Context context, List<HomeStrategy> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public void bindItem(ViewHolder holder, HomeStrategy item, int position) {
        holder.setText(R.id.tv_strategy_name, item.getStrategyName());
        holder.setText(R.id.tv_follow, item.getFollowName() + " " + item.getFollowNums());
        holder.setText(R.id.tv_select, item.getSelectName() + " " + item.getSelectedNums());
        holder.setText(R.id.tv_invest_period, item.getInvestPeriod());
        holder.setText(R.id.tv_invest_style, item.getInvestStyle());
        holder.setText(R.id.tv_stock_name, item.getStockName());
        holder.setText(R.id.tv_stock_code, item.getStockCode());
        holder.setText(R.id.tv_chg, item.getChg());
        holder.setText(R.id.tv_update_time, item.getUpdateTime());
        setColor(holder, R.id.tv_invest_period, item.getInvestPeriodColor());
        setColor(holder, R.id.tv_invest_style, item.getInvestStyleColor());
        setColor(holder, R.id.tv_chg, item.getChgColor());
    }

    /**
     * A missing or unreadable colour falls back to the main text colour.
     */
    private void setColor(ViewHolder holder, int viewId, String color) {
        try {
            holder.setTextColor(viewId, Color.parseColor(color));
        } catch (Exception e) {
            holder.setTextColor(viewId, context.getResources().getColor(R.color.widgt_text_main));
        }
    }
}
