/*
 * Binds search results that can mix markets. Each row shows a name, a code, an icon chosen from
 * the row's own secType, and an add or delete button depending on whether the stock is already
 * followed. Taps on that button go through SimpleOptionalClickListener to the listener set with
 * setOnChangeOptionalListener.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.SearchStock;

import java.util.List;

public class SearchSimpleStockAdapter extends CommonAdapter<SearchStock> {
    /**
     * Package-visible so SimpleOptionalClickListener can check it for null and call it.
     */
    OnSimpleOptionalChangeListener optionalListener;
    private List<SearchStock> items;
    private String marketType;
    private Context context;

    public interface OnSimpleOptionalChangeListener {
        void onOptionalClick(boolean flag, int position, String stockType);
    }

    public void setOnChangeOptionalListener(OnSimpleOptionalChangeListener listener) {
        this.optionalListener = listener;
    }

    public SearchSimpleStockAdapter(Context context, List<SearchStock> items, int layoutId,
                                    String stockType) {
        super(context, items, layoutId);
        this.context = context;
        this.items = items;
        this.marketType = stockType;
    }

    @Override
    public void bindItem(ViewHolder holder, SearchStock searchStock, int position) {
        holder.setText(R.id.tv_name, searchStock.getSecShortName());
        holder.setText(R.id.tv_type_num, searchStock.getSecurityId());
        // Index securities always get the index icon; the rest are matched by each result's own
        // secType.
        if ("IDX".equals(searchStock.getSecurityType())) {
            holder.setImageDrawable(R.id.iv_type,
                    context.getResources().getDrawable(R.mipmap.idx_stock));
        } else {
            loadMarketIcon(searchStock.getSecType(), (ImageView) holder.findView(R.id.iv_type));
        }

        // Followed stocks show the delete icon and others show the add icon; the click listener
        // reads the same isMyfollow flag when tapped.
        if (searchStock.isMyfollow()) {
            holder.setImageResource(R.id.iv_optional, R.mipmap.delete_search);
        } else {
            holder.setImageResource(R.id.iv_optional, R.mipmap.add_search);
        }

        RelativeLayout rl = (RelativeLayout) holder.findView(R.id.rl_add_optional);

        // The listener keeps this bind's stock and position; rebinding a recycled row replaces it
        // with a new one.
        rl.setOnClickListener(new SimpleOptionalClickListener(this, searchStock, position));

    }

    /**
     * SZ, HK and SH map to their icons case-sensitively; any other secType shows the fund icon.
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
