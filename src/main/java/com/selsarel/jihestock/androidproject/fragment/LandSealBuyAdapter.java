/*
 * Binds a list of StockSealBuy items to rows for the landscape fragment. Each row shows name,
 * price and volume, and a missing price or volume is shown as empty text.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.content.Context;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.adapter.CommonAdapter;
import com.selsarel.jihestock.androidproject.adapter.ViewHolder;
import com.selsarel.jihestock.androidproject.bean.StockSealBuy;

import java.util.List;

class LandSealBuyAdapter extends CommonAdapter<StockSealBuy> {
    final StockMinuLandFragment fragment;

    /**
     * The list is taken untyped and handed to CommonAdapter with the row layout id, which holds
     * the views that bindItem writes to.
     */
    LandSealBuyAdapter(StockMinuLandFragment fragment, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void bindItem(ViewHolder holder, StockSealBuy item, int position) {
        // Every call writes all three views, so no text set earlier for another item is left in
        // the row.
        holder.setText(R.id.tv_name, item.getName());
        // Price and volume are set only when non-null. Otherwise those views are cleared.
        if (item.getPrice() != null)
            holder.setText(R.id.tv_price, item.getPrice());
        else
            holder.setText(R.id.tv_price, "");
        if (item.getVolume() != null)
            holder.setText(R.id.tv_volume, item.getVolume());
        else
            holder.setText(R.id.tv_volume, "");
    }
}
