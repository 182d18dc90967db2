/*
 * Binds strategy stock rows for a sticky-header list, grouping consecutive rows by each stock's
 * count string. columnNames maps a column title (key) to the field name (value) passed to
 * getValueForKey. Rows take the first three entries' values for price, focus price and change, and
 * headers show the same three keys as titles, so both rely on the map's iteration order. bindItem
 * also sizes the name, colours the change cell by sign or trading state, and indents the divider
 * inside a group.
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

public class StrategyStockHistoryFourAdapter extends CommonAdapter<StrategyStock>
		implements StickyListHeadersAdapter {

	private Map<String, String> columnNames;
	private List<StrategyStock> stocks;


	public StrategyStockHistoryFourAdapter(Context context, List<StrategyStock> datas, int resId, Map<String, String> columnNames) {
		super(context, datas, resId);
		this.stocks = datas;
		this.columnNames = columnNames;
	}

	@Override
	public void bindItem(ViewHolder holder, StrategyStock stock, int position) {

		holder.setText(R.id.tv_name, stock.getStockName());
		holder.setText(R.id.tv_type_num, stock.getSecurityId());
		setStockTypeIcon(stock.getStockType(), (ImageView) holder.getView(R.id.iv_type));

		//设置股票名字大小 和位置
		TextView tv = (TextView) holder.getView(R.id.tv_name);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
		// Names longer than six characters shrink to 12sp with a 14dp top margin, and shorter ones
		// use 16sp with 12dp; both branches set values because rows are recycled.
		if (tv.getText().length() > 6) {
			tv.setTextSize(12);
			lp.setMargins(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 14), 0, 0);
		} else {
			tv.setTextSize(16);
			lp.setMargins(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 12), 0, 0);
		}
		tv.setLayoutParams(lp);

		//数据
		Iterator<String> iterator = columnNames.keySet().iterator();
		// The iterator advances only in cases 0 to 2, so entries past the third are ignored; with
		// fewer than three entries, the remaining cells are not set by this loop.
		for (int i = 0; i < columnNames.size() ; i ++ ) {
			switch (i) {
				case 0: //price
					holder.setText(R.id.tv_price, stock.getValueForKey(columnNames.get(iterator.next().toString())));
					break;
				case 1://focus
					holder.setText(R.id.tv_focus_price, stock.getValueForKey(columnNames.get(iterator.next().toString())));
					break;
				case 2://chang
					String value = stock.getValueForKey(columnNames.get(iterator.next().toString()));

					// A zero change gets the neutral background, and otherwise setChangeBackground
					// picks fall or rise. Only positive values gain a "+" prefix, e.g. "1.5"
					// becomes "+1.5".
					if (CommonUtils.parseDoubleValue(value) == 0) {
						holder.getView(R.id.tv_chang).setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_level));
					} else {
						setChangeBackground(value, ((TextView) holder.getView(R.id.tv_chang)));
					}

					if (CommonUtils.parseDoubleValue(value) > 0) {
						holder.setText(R.id.tv_chang, "+" + value);
					} else {
						holder.setText(R.id.tv_chang, value);
					}


					TextView titleForChang = (TextView) holder.getView(R.id.tv_chang);
					String valueForChang = titleForChang.getText().toString();
					//开始设置Span
					if (valueForChang.endsWith("%")) {
						// Example: "+1.5%" gets style14 on "+1.5" (indices 0 to 4) and style10 on
						// the trailing "%" (4 to 5).
						SpannableString spannableString = new SpannableString(valueForChang);
						spannableString.setSpan(new TextAppearanceSpan(context, R.style.style14), 0, valueForChang.lastIndexOf("%"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannableString.setSpan(new TextAppearanceSpan(context, R.style.style10), valueForChang.lastIndexOf("%"), valueForChang.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						titleForChang.setText(spannableString, TextView.BufferType.SPANNABLE);
					}

					// Runs after the change formatting, so a suspension (1) or delisting (2) flag
					// replaces both the text and the background set above.
					if(stock.getDeletionIndicator() == 1){
						holder.setText(R.id.tv_chang, "停牌");
						holder.getView(R.id.tv_chang).setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_level));
					} else if (stock.getDeletionIndicator() == 2) {
						holder.setText(R.id.tv_chang, "退市");
						holder.getView(R.id.tv_chang).setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_level));
					}

					break;
				default:
					break;
			}
		}

		//描述
		if (stock.getRemarks() != null) {
			// Visibility is set in both branches because a recycled row may have shown a
			// description before.
			holder.setVisible(R.id.rl_desc, true);
			holder.setText(R.id.tv_desc, stock.getRemarks());
		} else {
			holder.setVisible(R.id.rl_desc, false);
		}

		View line = holder.getView(R.id.line);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 0.5f));

		// A row followed by a row with the same count string, i.e. in the same header group, gets
		// a divider indented 15dp. The last row overall and the last row of each group get a
		// full-width 0.5dp line.
		if (position < stocks.size() - 1 && stocks.get(position).getCountString().equals(stocks.get(position + 1).getCountString())) {
			layoutParams.setMargins(DensityUtil.dip2px(context, 15), 0, 0, 0);
		} else {
			layoutParams.setMargins(0, 0, 0, 0);
		}
		line.setLayoutParams(layoutParams);

	}


	/**
	 * 股票涨跌颜色改变
	 * @param value
	 * @param textView
	 */
	public void setChangeBackground(String value, TextView textView) {
		// Only a leading minus counts as a fall; any other text, including a leading plus, gets
		// the rise background.
		if (value.startsWith("-")) {
			textView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_fall));
		} else {
			textView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_rise));
		}
	}


	public void setStockTypeIcon(String stockType, ImageView ivStockType) {
		// Matching is case-insensitive; null, or a type other than SZ, HK or SH, sets no icon.
		if (stockType != null) {
			if (stockType.equalsIgnoreCase("SZ")) {
				ivStockType.setImageDrawable(context.getResources().getDrawable(R.mipmap.shen_stock));
			} else if (stockType.equalsIgnoreCase("HK")) {
				ivStockType.setImageDrawable(context.getResources().getDrawable(R.mipmap.gang_stock));
			} else if (stockType.equalsIgnoreCase("SH")) {
				ivStockType.setImageDrawable(context.getResources().getDrawable(R.mipmap.hu_stock));
			}
		}

	}


	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolderHeader holder;

		// A convertView, with its tagged holder, is reused only when it is a LinearLayout.
		// Otherwise the header layout is inflated without a parent and the new holder is stored as
		// its tag.
		if(convertView != null && convertView instanceof LinearLayout) {
			view = convertView;
			holder = (ViewHolderHeader) convertView.getTag();
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.item_strategy_stock_history_four_list_header, null);
			holder = new ViewHolderHeader(view);
			view.setTag(holder);
		}

		StrategyStock stock = stocks.get(position);
		holder.tvTime.setText(stock.getCountString());

		holder.llFocus.setVisibility(View.VISIBLE);

		bindHeaderNames(columnNames, holder);

		return view;

	}

	@Override
	public long getHeaderId(int position) {
		// Rows whose count strings hash equally share one header id, so consecutive rows with the
		// same count string form one sticky group.
		return stocks.get(position).getCountString().hashCode();
	}

	/**
	 * Writes the first three keys of columnMap into the price, focus and change title views in
	 * iteration order, the same order bindItem uses for the values.
	 */
	public void bindHeaderNames(Map<String, String> columnMap, ViewHolderHeader holder) {

		Iterator<String> iterator = columnMap.keySet().iterator();
		for (int i = 0; i < columnMap.size() ; i ++ ) {
			switch (i) {
				case 0: //price name
					holder.tvPriceName.setText(iterator.next().toString());
					break;
				case 1://focus name
					holder.tvFocusPriceName.setText(iterator.next().toString());
					break;
				case 2://chang name
					holder.tvChangeName.setText(iterator.next().toString());
					break;
				default:
					break;
			}
		}
	}

	static
	class ViewHolderHeader {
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





}
