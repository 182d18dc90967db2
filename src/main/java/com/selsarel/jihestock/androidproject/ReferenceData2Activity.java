/*
 * 参考数据 screen: shows quote figures from a StockPriceDetail passed in the launching intent.
 * onCreate binds the views and calls populateData, which reads four extras and writes values into
 * the text views, skipping any zero or empty value so the layout's own text stays in place.
 * Previous close is shown in every case; the other figures are filled only when the status type is
 * "实时". Turnover and volume are scaled into 万 or 亿 units, and the change-hand, market value and
 * ratio rows appear only for non-index, non-HK securities. The back icon finishes the screen, and
 * onResume and onPause report page start and end to analytics.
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

/**
 * ReferenceData2Activity          参考数据，展示行情信息
 */
public class ReferenceData2Activity extends BaseActivity implements View.OnClickListener {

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
    
    /**
     * All four are set only in populateData from the intent extras; without extras they stay null.
     */
    private StockPriceDetail stockPriceDetail;
    private String referenceType;
    private String referenceStatusType;
    private String securityType;
    /**
     * At least one integer digit and exactly two decimals: 5.6789 becomes "5.68", 0.5 becomes
     * "0.50".
     */
    DecimalFormat decimalFormat = new DecimalFormat("######0.00");
    /**
     * Callers must put the detail and its type strings under these keys.
     */
    public static final String EXTRA_REFERENCE_DATA = "ReferenceData";
    public static final String EXTRA_REFERENCE_TYPE = "ReferenceType";
    public static final String EXTRA_REFERENCE_STATUS_TYPE = "ReferenceStatusType";
    public static final String EXTRA_REFERENCE_SECURITY_TYPE = "ReferenceSecurityType";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reference_data2);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it writes into the bound views.
        populateData();
            }

    private void populateData(){
        // Without extras every field stays null. stockPriceDetail is then null, so only the back
        // listener is set.
        if (getIntent() != null && getIntent().getExtras() != null) {
            stockPriceDetail = getIntent().getParcelableExtra(EXTRA_REFERENCE_DATA);
            referenceType = getIntent().getStringExtra(EXTRA_REFERENCE_TYPE);
            referenceStatusType = getIntent().getStringExtra(EXTRA_REFERENCE_STATUS_TYPE);
            securityType = getIntent().getStringExtra(EXTRA_REFERENCE_SECURITY_TYPE);
        }

        if(stockPriceDetail!=null){
            // A zero price counts as missing; the view keeps its layout text.
            if (stockPriceDetail.getPreCloPriceD() != 0)
                tvYesterdayClosed.setText(CommonUtils.formatPrice(referenceType, stockPriceDetail.getPreCloPriceD()));
            // Only the "实时" status fills the remaining figures; any other status shows just the
            // previous close.
            if ("实时".equals(referenceStatusType)) {
                if (stockPriceDetail.getAmplitude()!= 0)
                    tvAmplitude.setText("" + stockPriceDetail.getAmplitude() + "%");
                if (stockPriceDetail.getHighPriceD() != 0)
                    tvHighest.setText(CommonUtils.formatPrice(referenceType, stockPriceDetail.getHighPriceD()));
                if (stockPriceDetail.getLowPriceD() != 0)
                    tvMinimum.setText(CommonUtils.formatPrice(referenceType, stockPriceDetail.getLowPriceD()));
                if (stockPriceDetail.getOpenPriceD() != 0)
                    tvDayOpen.setText(CommonUtils.formatPrice(referenceType, stockPriceDetail.getOpenPriceD()));
                // Below 10000 the raw value is shown; below 100000000 it is divided by 10000 with
                // "万"; otherwise by 100000000 with "亿". For example, 56789 gives "5.68万" and
                // 123456789 gives "1.23亿".
                if (stockPriceDetail.getTurnover() != 0d) {
                    if (stockPriceDetail.getTurnover() < 10000) {
                        tvTurnover.setText("" + stockPriceDetail.getTurnover());
                    } else if (stockPriceDetail.getTurnover() < 100000000) {
                        double a = stockPriceDetail.getTurnover() / 10000;
                        tvTurnover.setText(decimalFormat.format(a) + "万");
                    } else {
                        double a = stockPriceDetail.getTurnover() / 100000000;
                        tvTurnover.setText(decimalFormat.format(a) + "亿");
                    }
                }
                // Same thresholds as turnover, with "手" added to the unit: 250000 gives "25.00万手".
                if (stockPriceDetail.getVolume() != 0) {
                    if (stockPriceDetail.getVolume() < 10000) {
                        tvVolume.setText("" + stockPriceDetail.getVolume());
                    } else if (stockPriceDetail.getVolume() < 100000000) {
                        double a = stockPriceDetail.getVolume() / 10000;
                        tvVolume.setText(decimalFormat.format(a) + "万手");
                    } else {
                        double a = stockPriceDetail.getVolume() / 100000000;
                        tvVolume.setText(decimalFormat.format(a) + "亿手");
                    }
                }
                // The 52-week low and high are shown as the strings given, with no formatting.
                if (!TextUtils.isEmpty(stockPriceDetail.getWeek52Min()))
                    tvWeekLow.setText(stockPriceDetail.getWeek52Min());
                if (!TextUtils.isEmpty(stockPriceDetail.getWeek52Max()))
                    tvWeekHigh.setText(stockPriceDetail.getWeek52Max());
                // The extra rows are made visible only in this branch, for securities that are not
                // "IDX" in a market other than "HK"; otherwise they keep the layout's visibility.
                if (!"IDX".equals(securityType) && !"HK".equals(referenceType)) {
                    rlChangeHand.setVisibility(View.VISIBLE);
                    llP.setVisibility(View.VISIBLE);
                    llPb.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(stockPriceDetail.getTurnoverRate()))
                        tvChangeHand.setText(stockPriceDetail.getTurnoverRate());
                    if (!TextUtils.isEmpty(stockPriceDetail.getMarketValue()))
                        tvTotalMarket.setText(stockPriceDetail.getMarketValue());
                    if (!TextUtils.isEmpty(stockPriceDetail.getPeRate()))
                        tvPeRatio.setText(stockPriceDetail.getPeRate());
                    if (!TextUtils.isEmpty(stockPriceDetail.getPeBook()))
                        tvPb.setText(stockPriceDetail.getPeBook());
                    if (!TextUtils.isEmpty(stockPriceDetail.getNegMarketValue()))
                        tvCurrentValue.setText(stockPriceDetail.getNegMarketValue());
                }
            }
        }


        // Set whether or not data arrived, so the back icon always works.
        left.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must use the same page name as onPageEnd in onPause.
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
        ButterKnife.unbind(this);
    }
}
