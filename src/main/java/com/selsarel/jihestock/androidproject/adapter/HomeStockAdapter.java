/*
 * Binds home rows that show either a followed stock or a recommended stock; the showStocks flag
 * given at construction picks one kind for all rows. Each bind draws the check state, name, code,
 * type icon and divider. It then attaches stick and check listeners that report the row position
 * through the two callback interfaces. setData replaces the rows.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.Stock;

import java.util.List;

public class HomeStockAdapter extends CommonAdapter<HomeStockEntitys> {
    private boolean showStocks;
    private Context context;
    private List<HomeStockEntitys> items;
    /**
     * Working fields overwritten on every bindItem with the current row's payload; they hold only
     * the last bound row, not state per row.
     */
    Stock stock;
    RecommendStock recommendStock;
    /**
     * Package-visible so HomeStickClickListener and HomeCheckClickListener can call them; set
     * through the two setters, with no default.
     */
    OnStickChangeListener stickListener;
    OnCheckChangeListener checkListener;

    public interface OnStickChangeListener {
        void onStickChanged(int position);
    }

    public void setOnChangeStickListener(OnStickChangeListener listener) {
        this.stickListener = listener;
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(int position);
    }

    public void setOnChangeCheckListener(OnCheckChangeListener listener) {
        this.checkListener = listener;
    }

    public HomeStockAdapter(Context context, List<HomeStockEntitys> items, int layoutId, boolean showStocks) {
        super(context, items, layoutId);
        this.context = context;
        this.items = items;
        this.showStocks = showStocks;
    }

    /**
     * Refills the list the base adapter was given instead of replacing the reference. Passing that
     * same list empties it, since clear runs before addAll.
     */
    public void setData(List<HomeStockEntitys> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(ViewHolder holder, HomeStockEntitys homeStockEntitys, int position) {
        if (showStocks) {
            stock = homeStockEntitys.getStocks();
        } else {
            recommendStock = homeStockEntitys.getRecommendStocks();
        }
        // Both branches set the image, so a recycled row drops the previous row's check state.
        if (homeStockEntitys.isChecked()) {
            holder.setImageResource(R.id.iv_check, R.mipmap.check_pre);
        } else {
            holder.setImageResource(R.id.iv_check, R.mipmap.check_nor);
        }
        if (showStocks) {
            holder.setText(R.id.tv_name, stock.getFollowName());
            // A null securityId clears tv_type_num so a reused row does not keep another stock's code.
            if (stock.getSecurityId() != null) {
                holder.setText(R.id.tv_type_num, stock.getSecurityId());
            } else {
                holder.setText(R.id.tv_type_num, "");
            }
            // Securities of type IDX get the index icon whatever their market; all others are
            // matched by concreteType.
            if ("IDX".equals(stock.getSecurityType())) {
                holder.setImageDrawable(R.id.iv_type, context.getResources().getDrawable(R.mipmap.idx_stock));
            } else {
                loadMarketIcon(stock.getConcreteType(), (ImageView) holder.findView(R.id.iv_type));
            }
        } else {
            holder.setText(R.id.tv_name, recommendStock.getRecommendName());
            if (recommendStock.getSecurityId() != null) {
                holder.setText(R.id.tv_type_num, recommendStock.getSecurityId());
            } else {
                holder.setText(R.id.tv_type_num, "");
            }
            if ("IDX".equals(recommendStock.getSecurityType())) {
                holder.setImageDrawable(R.id.iv_type, context.getResources().getDrawable(R.mipmap.idx_stock));
            } else {
                loadMarketIcon(recommendStock.getConcreteType(), (ImageView) holder.findView(R.id.iv_type));
            }
        }
        // With 5 items, position 4 hides the divider and positions 0 to 3 show it; INVISIBLE still
        // reserves the line's space.
        if (position == items.size() - 1) {
            holder.findView(R.id.line).setVisibility(View.INVISIBLE);
        } else {
            holder.findView(R.id.line).setVisibility(View.VISIBLE);
        }

        // New listeners are made on each bind, so a recycled view reports the position it now
        // shows rather than the one it showed before.
        holder.findView(R.id.iv_stick).setOnClickListener(new HomeStickClickListener(this,position));
        holder.findView(R.id.iv_check).setOnClickListener(new HomeCheckClickListener(this,position));
    }

    /**
     * The match is case-sensitive: SZ, HK and SH get their own icons, and any other code, such as
     * "sz", gets the fund icon.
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
