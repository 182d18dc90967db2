/*
 * Binds stocks picked by a strategy: name, code and market icon, up to three strategy-specific
 * values whose keys come from the fieldNames map given at construction, and an optional remark
 * block. Only the first row shows the top line. The third value sets the change label's background
 * to level, fall or rise.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.StrategyStock;
import com.selsarel.jihestock.androidproject.util.CommonUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StrategyStockAdapter extends CommonAdapter<StrategyStock> {

    /**
     * Its iteration order decides which entry fills price, focus price and change, so an
     * insertion-ordered map such as LinkedHashMap keeps that assignment predictable. Each value,
     * not the key, is passed to getValueForKey.
     */
    private Map<String, String> fieldNames;

    public StrategyStockAdapter(Context context, List<StrategyStock> strategyStocks,
                                int layoutId, Map<String, String> fieldNames) {
        super(context, strategyStocks, layoutId);
        this.fieldNames = fieldNames;

    }

    @Override
    public void bindItem(ViewHolder holder, StrategyStock strategyStock, int position) {
        if (position == 0) {
            holder.setVisible(R.id.top_line, true);
        } else {
            holder.setVisible(R.id.top_line, false);
        }
        holder.setText(R.id.tv_name, strategyStock.getStockName());
        holder.setText(R.id.tv_type_num, strategyStock.getSecurityId());
        loadMarketIcon(strategyStock.getStockType(), (ImageView) holder.findView(R.id.iv_type));

        // The loop takes one key per index in the map's order. Entries after the third are never
        // read, and with fewer than three entries the later views are not set. Example: if the
        // first key maps to "price", tv_price shows getValueForKey("price").
        Iterator iterator = fieldNames.keySet().iterator();
        for (int i = 0; i < fieldNames.size(); i++) {
            switch (i) {
                case 0:
                    holder.setText(R.id.tv_price, strategyStock.getValueForKey(fieldNames
                            .get(iterator.next().toString())));
                    break;
                case 1:
                    holder.setText(R.id.tv_focus_price, strategyStock.getValueForKey(fieldNames
                            .get(iterator.next().toString())));
                    break;
                case 2:
                    String value = strategyStock.getValueForKey(fieldNames
                            .get(iterator.next().toString()));
                    // When CommonUtils.parseDoubleValue returns 0, the label gets the level
                    // background. Otherwise setChangeBackground decides by the leading sign, so
                    // "-1.2%" gets fall and "1.2%" gets rise.
                    if (CommonUtils.parseDoubleValue(value) == 0) {
                        holder.findView(R.id.tv_chang).setBackgroundDrawable(context.getResources()
                                .getDrawable(R.mipmap.bg_level));
                    } else {
                        setChangeBackground(value, (TextView) holder.findView(R.id.tv_chang));
                    }
                    holder.setText(R.id.tv_chang, value);
                    break;

            }
        }
        // Any non-null remark, even an empty string, shows the description block; null hides it.
        if (strategyStock.getRemarks() != null) {
            holder.setVisible(R.id.rl_desc, true);
            holder.setText(R.id.tv_desc, strategyStock.getRemarks());
        } else {
            holder.setVisible(R.id.rl_desc, false);
        }
    }

    /**
     * The decision uses only the text: a string starting with "-" gets the fall background, and
     * any other string, including "+0.5" or "0", gets rise.
     */
    public void setChangeBackground(String changs, TextView textView) {
        if (changs.startsWith("-")) {
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_fall));
        } else {
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_rise));
        }
    }


    /**
     * SZ, HK and SH are matched ignoring case, so "sz" works too. Null or any other type sets no
     * image and leaves the view's current image in place.
     */
    public void loadMarketIcon(String stockType, ImageView view) {
        if (stockType != null) {
            if (stockType.equalsIgnoreCase("SZ")) {
                view.setImageDrawable(context.getResources().getDrawable(R.mipmap.shen_stock));
            } else if (stockType.equalsIgnoreCase("HK")) {
                view.setImageDrawable(context.getResources().getDrawable(R.mipmap.gang_stock));
            } else if (stockType.equalsIgnoreCase("SH")) {
                view.setImageDrawable(context.getResources().getDrawable(R.mipmap.hu_stock));
            }
        }
    }
}
