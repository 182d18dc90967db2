package com.selsarel.jihestock.androidproject.fragment;

import android.content.Context;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.adapter.CommonAdapter;
import com.selsarel.jihestock.androidproject.adapter.ViewHolder;
import com.selsarel.jihestock.androidproject.bean.StockSealBuy;

import java.util.List;

/**
 * Row adapter for seal-buy entries. The raw list given to it must contain only StockSealBuy items.
 */
class LandSealBuyListAdapter extends CommonAdapter<StockSealBuy> {
    final StockMinuLandFragment fragment;

    LandSealBuyListAdapter(StockMinuLandFragment stockminulandfragment, Context context, List list, int i) {
        super(context, list, i);
        fragment = stockminulandfragment;
    }

    @Override
    public void bindItem(ViewHolder viewholder, StockSealBuy stocksealbuy, int i) {
        viewholder.setText2(R.id.tv_name, stocksealbuy.getName());
        // Price and volume are written when non-null. Otherwise those views are cleared.
        if (stocksealbuy.getPrice() != null)
            viewholder.setText2(R.id.tv_price, stocksealbuy.getPrice());
        else
            viewholder.setText2(R.id.tv_price, "");
        if (stocksealbuy.getVolume() != null)
            viewholder.setText2(R.id.tv_volume, stocksealbuy.getVolume());
        else
            viewholder.setText2(R.id.tv_volume, "");
    }
}
