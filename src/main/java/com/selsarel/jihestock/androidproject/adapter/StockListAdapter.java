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

/**
 * Binds each StrategyStock to one row. The values in keyMap are the item fields shown in the price
 * and change columns.
 */
public class StockListAdapter extends CommonAdapter<StrategyStock> {
    private Map<String, String> keyMap;

    public StockListAdapter(Context context, List<StrategyStock> mDatas, int itemLayoutId, Map<String, String> keyMap) {
        super(context, mDatas, itemLayoutId);
        this.keyMap = keyMap;
    }

    @Override
    public void bindItem(ViewHolder helper, StrategyStock item, int position) {
        // Both branches set the divider because rows are recycled. Only position 0 shows the top
        // line.
        if (position == 0) {
            helper.setVisible(R.id.top_line, true);
        } else {
            helper.setVisible(R.id.top_line, false);
        }
        helper.setText2(R.id.tv_name, item.getStockName());
        helper.setText2(R.id.tv_type_num, item.getSecurityId());
        ImageView icon = helper.findView(R.id.iv_type);
        setMarketIcon(item.getStockType(), icon);

        // Only the first two entries are used, in keyMap's iteration order. The first fills
        // tv_price and the second fills tv_chang; any further entries are skipped.
        Iterator<String> it = keyMap.keySet().iterator();
        for (int i = 0; i < keyMap.size(); i++) {
            switch (i) {
                case 0:
                    helper.setText2(R.id.tv_price, item.getValueForKey(keyMap.get(it.next().toString())));
                    break;
                case 1:
                    String key = keyMap.get(it.next().toString());
                    String value = item.getValueForKey(key);
                    // Only the "upOrDown" field gets the colored rise, fall or level background.
                    if (key.equals("upOrDown")) {
                        TextView changeTv = helper.findView(R.id.tv_chang);
                        setChangeStyle(value, changeTv);
                    }
                    helper.setText2(R.id.tv_chang, value);
                    break;
                default:
                    break;
            }
        }

        // Both branches run, so a recycled row never shows the previous item's remarks.
        if (item.getRemarks() != null) {
            helper.setVisible(R.id.rl_desc, true);
            helper.setText2(R.id.tv_desc, item.getRemarks());
        } else {
            helper.setVisible(R.id.rl_desc, false);
        }
    }

    /**
     * Zero is tested first, so "-0.00" gets the level background. After that, a leading "-" means
     * fall and anything else means rise.
     */
    public void setChangeStyle(String value, TextView textView) {
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setTextSize(12);
        if (CommonUtils.parseDoubleValue(value) == 0) {
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_level));
        } else if (value.startsWith("-")) {
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_fall));
        } else {
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_rise));
        }
    }

    /**
     * The market code is matched ignoring case. A null or any other market leaves the icon's
     * current drawable as it is.
     */
    public void setMarketIcon(String market, ImageView icon) {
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
