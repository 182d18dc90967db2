/*
 * Binds StrategyStock rows into list items from one of two sources: a StrategyStock list handed to
 * CommonAdapter with a caller-chosen column map, or a list of IndexSelectStock screening results.
 * In screening mode getCount and getItem read selectStocks and convert each entry into a
 * StrategyStock on the fly, so bindItem treats both sources the same way. bindItem fills the name,
 * code, market icon, two value columns picked from keyMap and an optional description, and
 * setChangeStyle colors the change column by sign.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.IndexSelectStock;
import com.selsarel.jihestock.androidproject.bean.StrategyStock;
import com.selsarel.jihestock.androidproject.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StockListAdapter extends CommonAdapter<StrategyStock> {
    /**
     * Maps a column label to the field key read through StrategyStock.getValueForKey; bindItem
     * shows only the first two entries, in the map's own iteration order.
     */
    private Map<String, String> keyMap;

    public StockListAdapter(Context context, List<StrategyStock> mDatas, int itemLayoutId, Map<String, String> keyMap) {
        super(context, mDatas, itemLayoutId);
        this.keyMap = keyMap;
    }

    /**
     * Stock-screening results: the rows are the caller's list of IndexSelectStock itself (so sorting
     * it in place shows after notifyDataSetChanged), each shown with its price and percent change.
     */
    private List<IndexSelectStock> selectStocks;

    /**
     * Screening mode: CommonAdapter gets an empty list, which getCount and getItem bypass once
     * selectStocks is set, and the columns are fixed to price and change.
     */
    public StockListAdapter(Context context, List<IndexSelectStock> stocks, int itemLayoutId) {
        this(context, new ArrayList<StrategyStock>(), itemLayoutId, selectResultColumns());
        this.selectStocks = stocks;
    }

    private static Map<String, String> selectResultColumns() {
        // LinkedHashMap keeps insertion order, so lastPrice lands in the first (price) column and
        // upOrDown in the second (change) column.
        Map<String, String> columns = new LinkedHashMap<>();
        columns.put("最新价", "lastPrice");
        columns.put("涨跌幅", "upOrDown");
        return columns;
    }

    /**
     * Shows the given screening results in their order, by copying them into the list given at
     * construction, so the caller's list and the rows shown stay the same.
     */
    public void setData(List<IndexSelectStock> stocks) {
        // Skipping the copy when the same list is passed matters: clearing it first would empty
        // the source too, addAll would then add nothing, and no rows would be left.
        if (stocks != selectStocks) {
            selectStocks.clear();
            selectStocks.addAll(stocks);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The screening list, when set, decides the row count; otherwise CommonAdapter's own data
        // does.
        return selectStocks != null ? selectStocks.size() : super.getCount();
    }

    @Override
    public StrategyStock getItem(int i) {
        if (selectStocks == null) {
            return super.getItem(i);
        }
        // Builds a new StrategyStock on every call from the screening entry, mapping concreteType
        // to stockType, lastPriceD to lastPrice and chgDecimal to upOrDown; edits to the returned
        // row are not kept.
        IndexSelectStock stock = selectStocks.get(i);
        StrategyStock row = new StrategyStock();
        row.setStockName(stock.getStockName());
        row.setSecurityId(stock.getSecurityId());
        row.setSecurityType(stock.getSecurityType());
        row.setStockType(stock.getConcreteType());
        row.setLastPrice(stock.getLastPriceD());
        row.setUpOrDown(stock.getChgDecimal());
        row.setDeletionIndicator(stock.getDeletionIndicator());
        return row;
    }

    @Override
    public void bindItem(ViewHolder helper, StrategyStock item, int position) {
        // Only the first row shows the top divider; the else branch hides it again on a recycled
        // view that was once row 0.
        if (position == 0) {
            helper.setVisible(R.id.top_line, true);
        } else {
            helper.setVisible(R.id.top_line, false);
        }
        helper.setText(R.id.tv_name, item.getStockName());
        helper.setText(R.id.tv_type_num, item.getSecurityId());
        ImageView icon = helper.findView(R.id.iv_type);
        setMarketIcon(item.getStockType(), icon);

        // Each case calls it.next() exactly once, so entry 0 fills tv_price and entry 1 fills
        // tv_chang; entries beyond the second fall to default and are ignored.
        Iterator<String> it = keyMap.keySet().iterator();
        for (int i = 0; i < keyMap.size(); i++) {
            switch (i) {
                case 0:
                    helper.setText(R.id.tv_price, item.getValueForKey(keyMap.get(it.next().toString())));
                    break;
                case 1:
                    String key = keyMap.get(it.next().toString());
                    String value = item.getValueForKey(key);
                    // Only the upOrDown column gets the sign-colored badge; any other second
                    // column keeps whatever style the view already has.
                    if (key.equals("upOrDown")) {
                        TextView changeTv = helper.findView(R.id.tv_chang);
                        setChangeStyle(value, changeTv);
                    }
                    helper.setText(R.id.tv_chang, value);
                    break;
                default:
                    break;
            }
        }

        // Null remarks hide the whole description block; any non-null text, even an empty one,
        // shows it.
        if (item.getRemarks() != null) {
            helper.setVisible(R.id.rl_desc, true);
            helper.setText(R.id.tv_desc, item.getRemarks());
        } else {
            helper.setVisible(R.id.rl_desc, false);
        }
    }

    public void setChangeStyle(String value, TextView textView) {
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setTextSize(12);
        // Zero is checked first, so "0.00" gets the level background if
        // CommonUtils.parseDoubleValue reads it as 0, and "-0.00" does too despite its sign;
        // "-1.25" then gets the fall background and "2.10" the rise background.
        if (CommonUtils.parseDoubleValue(value) == 0) {
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_level));
        } else if (value.startsWith("-")) {
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_fall));
        } else {
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_rise));
        }
    }

    public void setMarketIcon(String market, ImageView icon) {
        // Matches SZ, HK and SH ignoring case; null or any other market sets nothing, so the
        // ImageView keeps whatever drawable it already held.
        if (market != null) {
            if (market.equalsIgnoreCase("SZ")) {
                icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.shen_stock));
            } else if (market.equalsIgnoreCase("HK")) {
                icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.gang_stock));
            } else if (market.equalsIgnoreCase("SH")) {
                icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.hu_stock));
            }
        }
    }
}
