/*
 * Shows StrategyStock rows in a list grouped under sticky headers, where rows with the same count
 * string share one header. columnMap drives both parts: its first entry supplies the price cell
 * value and title, and its second supplies the change cell value and title. The keys are the
 * titles and the values are keys for getValueForKey. bindItem fills each row, including a divider
 * whose width depends on whether the next row is in the same group. getHeaderId forms the groups,
 * and getHeaderView builds each header and fills its titles through fillHeaderTitles.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.StrategyStock;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.DensityUtil;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StrategyStockHistoryThreeAdapter extends CommonAdapter<StrategyStock> implements StickyListHeadersAdapter {
    /**
     * The same list given to the base adapter; headers and dividers read rows from it by position.
     */
    private List<StrategyStock> stocks;
    /**
     * Only the first two entries in iteration order are used: the first for price, the second for
     * change.
     */
    private Map<String, String> columnMap;

    public StrategyStockHistoryThreeAdapter(Context context, List<StrategyStock> datas, int layoutId, Map<String, String> columnMap) {
        super(context, datas, layoutId);
        this.stocks = datas;
        this.columnMap = columnMap;
    }

    @Override
    public void bindItem(ViewHolder viewHolder, StrategyStock strategyStock, int position) {
        viewHolder.setText(R.id.tv_name, strategyStock.getStockName());
        viewHolder.setText(R.id.tv_type_num, strategyStock.getSecurityId());
        setMarketIcon(strategyStock.getStockType(), (ImageView) viewHolder.getView(R.id.iv_type));

        TextView tvName = (TextView) viewHolder.getView(R.id.tv_name);
        RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
        // A name over six characters, for example seven, drops to 12sp with a 14dp top margin;
        // shorter ones use 16sp and 12dp.
        if (tvName.getText().length() > 6) {
            tvName.setTextSize(12);
            nameParams.setMargins(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 14), 0, 0);
        } else {
            tvName.setTextSize(16);
            nameParams.setMargins(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 12), 0, 0);
        }
        tvName.setLayoutParams(nameParams);
        // the first column fills the price, the second the change
        Iterator iterator = columnMap.keySet().iterator();
        // The iterator advances only in cases 0 and 1, matching the order fillHeaderTitles uses,
        // so each value sits under its title; with one entry only the price is written.
        for (int i = 0; i < columnMap.size(); i++) {
            String fieldValue;
            switch (i) {
                case 0:
                    String priceKey = iterator.next().toString();
                    String priceMethodName = columnMap.get(priceKey);
                    fieldValue= strategyStock.getValueForKey(priceMethodName);
                    viewHolder.setText(R.id.tv_price, fieldValue);
                    break;
                case 1:
                    String changeKey = iterator.next().toString();
                    String changeMethodName = columnMap.get(changeKey);
                    fieldValue = strategyStock.getValueForKey(changeMethodName);
                    // Only the "upOrDown" value becomes a signed, colored badge; any other column
                    // is shown as plain text.
                    if (changeMethodName.equals("upOrDown")) {
                        setChangeView(fieldValue, (TextView) viewHolder.getView(R.id.tv_chang));
                        // An indicator of 1 or 2 replaces the badge text with 停牌 (suspended) or 退市
                        // (delisted) on the neutral background.
                        if (strategyStock.getDeletionIndicator() == 1) {
                            viewHolder.setText(R.id.tv_chang, "停牌");
                            viewHolder.getView(R.id.tv_chang).setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_level));
                        } else if (strategyStock.getDeletionIndicator() == 2) {
                            viewHolder.setText(R.id.tv_chang, "退市");
                            viewHolder.getView(R.id.tv_chang).setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_level));
                        }
                    } else {
                        viewHolder.setText(R.id.tv_chang, fieldValue);
                    }

                    break;
            }
        }

        // A non-null remark, even an empty one, shows the description block; null hides it.
        if (strategyStock.getRemarks() != null) {
            viewHolder.setVisible(R.id.rl_desc, true);
            viewHolder.setText(R.id.tv_desc, strategyStock.getRemarks());
        } else {
            viewHolder.setVisible(R.id.rl_desc, false);
        }
        //设置条目下划线

        View view = viewHolder.getView(R.id.line);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f));
        // The divider is indented 15dp while the next row has the same count string, which means
        // the same header. It runs full width under the last row of a group or of the list. The
        // size check keeps get(position + 1) in range.
        if (position < stocks.size() - 1 && stocks.get(position).getCountString().equals(stocks.get(position + 1).getCountString())) {
            params.setMargins(DensityUtil.dip2px(context, 15), 0, 0, 0);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        view.setLayoutParams(params);
    }


    /**
     * Resets color and size because the view may be reused, then tests zero before sign. Zero gets
     * the level background, text starting with "-" gets the fall background, and anything else
     * gets a "+" prefix and the rise background.
     */
    public void setChangeView(String text, TextView changeView) {
        changeView.setTextColor(context.getResources().getColor(R.color.white));
        changeView.setTextSize(14);
        changeView.setText(text);
        double parseDouble = CommonUtils.parseDoubleValue(text);
        if (parseDouble == 0) {
            changeView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_level));
        } else if (text.startsWith("-")) {
            changeView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_fall));
        } else {
            changeView.setText("+" + text);
            changeView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_rise));
        }
        String displayText = changeView.getText().toString();
        // For "+1.5%" the characters "+1.5" take style14 and the trailing "%" takes style10.
        if (displayText.endsWith("%")) {
            SpannableString spannableString = new SpannableString(displayText);
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.style14), 0, displayText.lastIndexOf("%"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.style10), displayText.lastIndexOf("%"), displayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            changeView.setText(spannableString, TextView.BufferType.SPANNABLE);

        }
    }

    /**
     * Matches SZ, HK or SH ignoring case; a null or any other code leaves the image unchanged.
     */
    public void setMarketIcon(String stockType, ImageView iv) {
        if (stockType != null) {
            if (stockType.equalsIgnoreCase("SZ")) {
                iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.shen_stock));
            } else if (stockType.equalsIgnoreCase("HK")) {
                iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.gang_stock));
            } else if (stockType.equalsIgnoreCase("SH")) {
                iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.hu_stock));
            }
        }
    }


    /**
     * A recycled LinearLayout is reused, with its tag taken as the holder. Otherwise the header is
     * inflated without a parent and its new holder is stored as the tag. Time and titles are
     * rewritten on each call.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolderHeader holder = null;
        if (convertView != null && convertView instanceof LinearLayout) {
            holder = (ViewHolderHeader) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_strategy_stock_history_four_list_header, null);
            holder = new ViewHolderHeader(convertView);
            convertView.setTag(holder);
        }

        holder.tvTime.setText(stocks.get(position).getCountString());
        fillHeaderTitles(columnMap, holder);

        return convertView;
    }

    /**
     * Rows with equal count strings get equal ids and so share one header.
     */
    @Override
    public long getHeaderId(int position) {
        return stocks.get(position).getCountString().hashCode();
    }

    /**
     * Filled by the generated ViewBinder through ButterKnife.bind, so the header layout must hold
     * all six ids.
     */
    static class ViewHolderHeader {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_price_name)
        TextView tvPriceName;
        @Bind(R.id.tv_focus_price_name)
        TextView tvFocusPriceName;
        @Bind(R.id.tv_change_name)
        TextView tvChangeName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.ll_focus)
        LinearLayout llFocus;

        ViewHolderHeader(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Titles are the map keys, taken in the same iteration order bindItem uses for values; entries
     * past the second are skipped.
     */
    public void fillHeaderTitles(Map<String, String> columnMap, ViewHolderHeader viewHolder) {
        Iterator iterator = columnMap.keySet().iterator();
        for (int i = 0; i < columnMap.size(); i++) {
            switch (i) {
                case 0:
                    String priceTitle = iterator.next().toString();
                    viewHolder.tvPriceName.setText(priceTitle);
                    break;
                case 1:
                    String changeTitle = iterator.next().toString();
                    viewHolder.tvChangeName.setText(changeTitle);
                    break;
            }
        }
    }


}
