/*
 * Shows a stock's reference figures from a StockPriceDetail passed in the Intent, along with type
 * and status strings that control formatting and which rows appear. onCreate binds the annotated
 * view fields through ButterKnife, and populateViews fills them; onDestroy unbinds them. A value
 * of zero or an empty string is skipped, so the layout's default text stays. Most fields are
 * filled only when the status extra is "实时".
 */
package com.selsarel.jihestock.androidproject;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.StockPriceDetail;
import com.selsarel.jihestock.androidproject.util.CommonUtils;

import java.text.DecimalFormat;

public class ReferenceDataActivity extends BaseActivity implements View.OnClickListener {
	public static final String EXTRA_REFERENCE_DATA = "ReferenceData";
	public static final String EXTRA_REFERENCE_TYPE = "ReferenceType";
	public static final String EXTRA_STATUS_TYPE = "ReferenceStatusType";
	public static final String EXTRA_SECURITY_TYPE = "ReferenceSecurityType";

	private StockPriceDetail stockPriceDetail;
	/**
	 * Two decimal places with at least one integer digit: 12.3456 becomes "12.35".
	 */
	DecimalFormat df = new DecimalFormat("######0.00");
	/**
	 * Passed to CommonUtils.formatPrice for every price; the value "HK" also hides the valuation
	 * rows.
	 */
	private String referenceType;
	private String statusType;
	private String securityType;
	@Bind(R.id.left)
	ImageView left;
	@Bind(R.id.tv_day_open)
	TextView tvDayOpen;
	@Bind(R.id.tv_yesterday_closed)
	TextView tvYesterdayClosed;
	@Bind(R.id.tv_highest)
	TextView tvHighest;
	@Bind(R.id.tv_minimum)
	TextView tvMinimum;
	@Bind(R.id.tv_amplitude)
	TextView tvAmplitude;
	@Bind(R.id.tv_volume)
	TextView tvVolume;
	@Bind(R.id.tv_turnover)
	TextView tvTurnover;
	@Bind(R.id.tv_change_hand)
	TextView tvChangeHand;
	@Bind(R.id.rl_change_hand)
	RelativeLayout rlChangeHand;
	@Bind(R.id.tv_total_market)
	TextView tvTotalMarket;
	@Bind(R.id.tv_pe_ratio)
	TextView tvPeRatio;
	@Bind(R.id.ll_p)
	LinearLayout llP;
	@Bind(R.id.tv_current_value)
	TextView tvCurrentValue;
	@Bind(R.id.tv_pb)
	TextView tvPb;
	@Bind(R.id.ll_pb)
	LinearLayout llPb;
	@Bind(R.id.tv_week_low)
	TextView tvWeekLow;
	@Bind(R.id.tv_week_high)
	TextView tvWeekHigh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reference_data);
		// Must follow setContentView so the ids can be found, and come before populateViews, which
		// writes to the bound fields.
		ButterKnife.bind(this);
		populateViews();
	}

	private void populateViews() {
		// Without extras nothing is filled, but the back listener below is still set.
		if (getIntent() != null && getIntent().getExtras() != null) {
			stockPriceDetail = getIntent().getParcelableExtra(EXTRA_REFERENCE_DATA);
			referenceType = getIntent().getStringExtra(EXTRA_REFERENCE_TYPE);
			statusType = getIntent().getStringExtra(EXTRA_STATUS_TYPE);
			securityType = getIntent().getStringExtra(EXTRA_SECURITY_TYPE);
			if (stockPriceDetail != null) {
				// Previous close is filled whatever the status is; a price of exactly 0 is treated
				// as missing.
				if (stockPriceDetail.getPreCloPriceD() != 0) {
					tvYesterdayClosed.setText(CommonUtils.formatPrice(referenceType, stockPriceDetail.getPreCloPriceD()));
				}
				// Every remaining field depends on this status; for any other value, including
				// null, only previous close is shown.
				if ("实时".equals(statusType)) {
					if (stockPriceDetail.getAmplitude() != 0) {
						tvAmplitude.setText(stockPriceDetail.getAmplitude() + "%");
					}
					if (stockPriceDetail.getHighPriceD() != 0) {
						tvHighest.setText(CommonUtils.formatPrice(referenceType, stockPriceDetail.getHighPriceD()));
					}
					if (stockPriceDetail.getLowPriceD() != 0) {
						tvMinimum.setText(CommonUtils.formatPrice(referenceType, stockPriceDetail.getLowPriceD()));
					}
					if (stockPriceDetail.getOpenPriceD() != 0) {
						tvDayOpen.setText(CommonUtils.formatPrice(referenceType, stockPriceDetail.getOpenPriceD()));
					}
					if (stockPriceDetail.getTurnover() != 0) {
						// Turnover below 10,000 is shown as is, below 100,000,000 in units of 万
						// (10^4), and otherwise in units of 亿 (10^8), each with two decimals.
						if (stockPriceDetail.getTurnover() < 10000) {
							tvTurnover.setText("" + stockPriceDetail.getTurnover());
						} else if (stockPriceDetail.getTurnover() < 100000000) {
							double value = stockPriceDetail.getTurnover() / 10000;
							tvTurnover.setText(df.format(value) + "万");
						} else {
							double value = stockPriceDetail.getTurnover() / 100000000;
							tvTurnover.setText(df.format(value) + "亿");
						}
					}
					if (stockPriceDetail.getVolume() != 0) {
						if (stockPriceDetail.getVolume() < 10000) {
							tvVolume.setText("" + stockPriceDetail.getVolume());
						} else if (stockPriceDetail.getVolume() < 100000000) {
							// The cast keeps the fraction: 123456 gives 12.3456, shown as
							// "12.35万手".
							double value = ((double) stockPriceDetail.getVolume()) / 10000;
							tvVolume.setText(df.format(value) + "万手");
						} else {
							double value = ((double) stockPriceDetail.getVolume()) / 100000000;
							tvVolume.setText(df.format(value) + "亿手");
						}
					}
					if (!TextUtils.isEmpty(stockPriceDetail.getWeek52Min())) {
						tvWeekLow.setText(stockPriceDetail.getWeek52Min());
					}
					if (!TextUtils.isEmpty(stockPriceDetail.getWeek52Max())) {
						tvWeekHigh.setText(stockPriceDetail.getWeek52Max());
					}
					// The turnover-rate, market-value, PE and PB rows appear only when the
					// security type is not "IDX" and the reference type is not "HK"; otherwise
					// they keep their layout visibility.
					if (!("IDX".equals(securityType) || "HK".equals(referenceType))) {
						rlChangeHand.setVisibility(View.VISIBLE);
						llP.setVisibility(View.VISIBLE);
						llPb.setVisibility(View.VISIBLE);
						if (!TextUtils.isEmpty(stockPriceDetail.getTurnoverRate())) {
							tvChangeHand.setText(stockPriceDetail.getTurnoverRate());
						}
						if (!TextUtils.isEmpty(stockPriceDetail.getMarketValue())) {
							tvTotalMarket.setText(stockPriceDetail.getMarketValue());
						}
						if (!TextUtils.isEmpty(stockPriceDetail.getPeRate())) {
							tvPeRatio.setText(stockPriceDetail.getPeRate());
						}
						if (!TextUtils.isEmpty(stockPriceDetail.getPeBook())) {
							tvPb.setText(stockPriceDetail.getPeBook());
						}
						if (!TextUtils.isEmpty(stockPriceDetail.getNegMarketValue())) {
							tvCurrentValue.setText(stockPriceDetail.getNegMarketValue());
						}
					}
				}
			}
		}
		left.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left:
				finish();
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ReferenceDataScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ReferenceDataScreen");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulls the bound view fields, so the destroyed activity's views are no longer referenced
		// through them.
		ButterKnife.unbind(this);
	}
}
