/*
 * Binds search results for one market given at construction. Rows at positions 0 to 2 get a name,
 * a code, a market icon and an add or delete button. The icon comes from the adapter-wide
 * marketType. Taps on the button go through SearchOptionalClickListener, which also reports that
 * market type.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.SearchStock;

import java.util.List;

public class SearchStockAdapter extends CommonAdapter<SearchStock> {
    OnOptionalChangeListener optionalListener;
    /**
     * Package-visible so SearchOptionalClickListener can pass it to the callback; it is the same
     * for every row.
     */
    String marketType;
    private List<SearchStock> items;
    private Context context;

    public interface OnOptionalChangeListener {
        void onOptionalClick(boolean flag, int position, String stockType);
    }

    public void setOnChangeOptionalListener(OnOptionalChangeListener listener) {
        this.optionalListener = listener;
    }

    public SearchStockAdapter(Context context, List<SearchStock> items, int layoutId,
                              String marketType) {
        super(context, items, layoutId);
        this.context = context;
        this.items = items;
        this.marketType = marketType;
    }

    @Override
    public void bindItem(ViewHolder holder, SearchStock searchStock, int position) {
        // Only positions 0, 1 and 2 are bound. A row at position 3 or later keeps whatever its
        // view already shows and gets no click listener from this call.
        if (position <= 2) {
            holder.setText(R.id.tv_name, searchStock.getSecShortName());
            holder.setText(R.id.tv_type_num, searchStock.getSecurityId());
            if ("IDX".equals(searchStock.getSecurityType())) {
                holder.setImageDrawable(R.id.iv_type,
                        context.getResources().getDrawable(R.mipmap.idx_stock));
            } else {
                // Non-index rows use the constructor's marketType, not a per-stock value, so every
                // non-index row here shows the same market icon.
                loadMarketIcon(marketType, (ImageView) holder.findView(R.id.iv_type));
            }
            if (searchStock.isMyfollow()) {
                holder.setImageResource(R.id.iv_optional,R.mipmap.delete_search);
            } else {
                holder.setImageResource(R.id.iv_optional,R.mipmap.add_search);
            }

            RelativeLayout rl = (RelativeLayout) holder.findView(R.id.rl_add_optional);

            rl.setOnClickListener(new SearchOptionalClickListener(this,searchStock,position));
        }
    }

    /**
     * SZ, HK and SH are matched case-sensitively to their icons; any other code, including an
     * empty one, gets the fund icon.
     */
    public void loadMarketIcon(String market, ImageView view) {
        if (market.equals("SZ")) {
            view.setImageDrawable(context.getResources().getDrawable(R.mipmap.shen_stock));
        } else if (market.equals("HK")) {
            view.setImageDrawable(context.getResources().getDrawable(R.mipmap.gang_stock));
        } else if (market.equals("SH")) {
            view.setImageDrawable(context.getResources().getDrawable(R.mipmap.hu_stock));
        } else {
            view.setImageDrawable(context.getResources().getDrawable(R.mipmap.fund));
        }
    }

}
