/*
 * Binds stock index rows with name, last price and change, colours price and change by the sign of
 * the change, and shows a gold-win label for indexes flagged as guess. Each row's gold-win area
 * gets a GoldWinClickListener that launches a web page using this adapter's context and extras
 * map.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.StockIndex;

import java.util.HashMap;
import java.util.List;

/**
 * StockIndexAdapter
 */

public class StockIndexAdapter extends CommonAdapter<StockIndex> {
    private List<StockIndex> items;
    /**
     * One map per adapter; GoldWinClickListener fills it on each tap and hands it to the launching
     * intent, so it is package-visible.
     */
    HashMap<String,String> extras = new HashMap<>();


    public StockIndexAdapter(Context context, List<StockIndex> items, int layoutId) {
        super(context, items, layoutId);
        this.items = items;
    }

    @Override
    public void bindItem(ViewHolder holder, StockIndex item, int position) {
        holder.setText(R.id.tv_name, item.getStockName());
        holder.setText(R.id.tv_price, item.getLastPrice());
        holder.setText(R.id.tv_up_down, item.getUpOrDownPrice() + "[" + item
                .getUpOrDown() + "]");
        // The change is parsed as a double: "-1.25" makes both texts green, "0.8" red and "0"
        // grey. A non-numeric string throws NumberFormatException from bindItem.
        if (Double.valueOf(item.getUpOrDownPrice()) < 0) {
            holder.setTextColorRes(R.id.tv_price, R.color.grenn);
            holder.setTextColorRes(R.id.tv_up_down, R.color.grenn);
        } else if (Double.valueOf(item.getUpOrDownPrice()) > 0) {
            holder.setTextColorRes(R.id.tv_price, R.color.red_ee5e5e);
            holder.setTextColorRes(R.id.tv_up_down, R.color.red_ee5e5e);
        } else {
            holder.setTextColorRes(R.id.tv_price, R.color.gray_bebebe);
            holder.setTextColorRes(R.id.tv_up_down, R.color.gray_bebebe);

        }
        if (item.isGuess()) {
            holder.setVisible(R.id.tv_gold_win, true);
        } else {
            holder.setVisible(R.id.tv_gold_win, false);
        }
        holder.setOnClickListener(R.id.ll_gold_win,new GoldWinClickListener(this,item));

    }

    public void setData(List<StockIndex> list){
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}
