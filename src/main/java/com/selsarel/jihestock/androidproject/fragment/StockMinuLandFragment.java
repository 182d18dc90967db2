/*
 * Shows one stock's intraday data in landscape: a line chart of deal price and average price above
 * a bar chart of volume, plus sell and buy order lists for securities that are not indexes.
 * initViews reads the stock code, market type and security type from the arguments and styles both
 * charts. loadData builds the market's time labels and posts the minute request, and for non-IDX
 * securities it also posts the order-book request. Request callbacks, chart listeners, adapters
 * and formatters are sibling classes built with this fragment, and they can reach its
 * package-private lists and methods. The chart x range is a fixed number of slots: 342 for HK and
 * 242 otherwise.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.DataParse;
import com.selsarel.jihestock.androidproject.bean.LandClickDataBean;
import com.selsarel.jihestock.androidproject.bean.Minutes;
import com.selsarel.jihestock.androidproject.bean.StockSealBuy;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ScaledAxisFormatter;
import com.selsarel.jihestock.androidproject.widgt.myChart.BarMarkerView;
import com.selsarel.jihestock.androidproject.widgt.myChart.LineMarkerView;
import com.selsarel.jihestock.androidproject.widgt.myChart.MyBarChart;
import com.selsarel.jihestock.androidproject.widgt.myChart.MyLineChart;
import com.selsarel.jihestock.androidproject.widgt.myChart.TimeAxis;
import com.selsarel.jihestock.androidproject.widgt.myChart.ValueAxis;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockMinuLandFragment extends BaseFragment {

    @Bind(R.id.ll_deal)
    LinearLayout llDeal;
    @Bind(R.id.line_chart)
    MyLineChart lineChart;
    @Bind(R.id.bar_chart)
    MyBarChart barChart;
    @Bind(R.id.ll_minu)
    LinearLayout llMinu;
    private Activity activity;
    @Bind(R.id.lv_seal)
    ListView lvSeal;
    @Bind(R.id.lv_buy)
    ListView lvBuy;
    /**
     * Axis handles are taken from the two charts in configureCharts and are used again in
     * renderData and setTimeLabels. They are null until initViews has run.
     */
    ValueAxis lineLeftAxis;
    ValueAxis lineRightAxis;
    ValueAxis barLeftAxis;
    ValueAxis barRightAxis;
    TimeAxis lineXAxis;
    TimeAxis barXAxis;
    List<Integer> segmentIndexes;
     List<Integer> breakIndexes;

     /**
      * Maps a slot index to its x-axis label. It is built in loadData before requestMinutes is
      * posted. A label containing "/" marks the lunch-break slot, which renderData skips.
      */
     SparseArray<String> timeLabels;
    /**
     * 分时线
     **/
    private LineDataSet dealPriceSet;

    /**
     * 平均线
     **/
    private LineDataSet avgPriceSet;

    /**
     * 成交量
     **/
    BarDataSet volumeDataSet;
    /**
     * A single field shared by both requests, so whichever request was posted last replaces it.
     */
    private PostRequester requester;

    private String stockCode;
    private String marketType;
    private String securityType;
    DataParse dataParse;
    Integer selectedIndex = 0;
    /**
     * Both request methods reuse this map. They clear it before filling it, so it holds only the
     * current request's keys.
     */
    private Map<String, String> requestParams = new HashMap<>();
    private Context context;
    private int pageNo = 1;
    List<Minutes> minutesList = new ArrayList<>();
    /**
     * The values of the point the user last touched. updateClickData fills it from minutesList.
     */
    LandClickDataBean landClickData = new LandClickDataBean();
    List<StockSealBuy> buyList = new ArrayList<>();
    List<StockSealBuy> sellList = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_stock_minu_land, null);
        ButterKnife.bind(StockMinuLandFragment.this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        activity = getActivity();
        context = getContext();
        stockCode = getArguments().getString("stockCode");
        marketType = getArguments().getString("type");
        securityType = getArguments().getString("securityType");
        configureCharts();

    }

    @Override
    protected void setListeners() {
        // Each listener is built with this fragment so it can read and update the fragment's
        // shared state. The bar chart gets the listener named LandLineChartSelectListener.
        lineChart.setOnChartValueSelectedListener(new LandChartSelectListener(this));
        barChart.setOnChartValueSelectedListener(new LandLineChartSelectListener(this));
        lineChart.setOnTouchListener(new LandChartTouchListener(this));
        barChart.setOnTouchListener(new LandBarChartTouchListener(this));
    }

    /**
     * Copies the minute at index into landClickData, so index must lie within minutesList. A
     * missing average is stored as 0. Volume is divided by 100 with integer division, so 12345
     * becomes 123.
     */
    void updateClickData(int index) {
        Minutes minutes = minutesList.get(index);
        landClickData.setRecodeTime(minutes.getRecordTime());
        landClickData.setPrice(minutes.getLastPriceD());
        landClickData.setRise(minutes.getChangePrice());
        landClickData.setApply(minutes.getChangePercent());
        if (minutes.getAveVolume() != null) {
            landClickData.setAverage(Double.parseDouble(minutes.getAveVolume()));
        } else {
            landClickData.setAverage(0);
        }
        landClickData.setVolume(minutes.getVolume() / 100L);

    }


    @Override
    protected void loadData() {
        // Index securities have no order book, so the deal panel is hidden and its request is
        // skipped.
        if ("IDX".equals(securityType)) {
            llDeal.setVisibility(View.GONE);
        } else {
            llDeal.setVisibility(View.VISIBLE);
            requestStockDetail();
        }
        // The labels must exist before the minute response is rendered, because renderData reads
        // them.
        timeLabels = buildTimeLabels();
        requestMinutes();
    }



    private void requestStockDetail() {

        // setShowDialog(false) loads this data without a dialog. The sell and buy lists it returns
        // are shown by setupSealBuyAdapters.
        requester = new PostRequester(activity, new LandSealBuyCallback(this));
        requester.setShowDialog(false);
        requestParams.clear();
        requestParams.put("stockCode", stockCode);
        requester.post(AppConfig.stockTransactionInfoUrl, requestParams, "");

    }

     /**
      * Puts sellList on the sell list view and buyList on the buy list view. Both use the same row
      * layout. The adapters receive the list objects themselves, so the lists should be filled
      * before this is called.
      */
     final void setupSealBuyAdapters() {
        lvSeal.setAdapter(new LandSealBuyAdapter(this, context, sellList, R. layout.item_stock_sell_buy));
        lvBuy.setAdapter(new LandSealBuyListAdapter(this, context, buyList, R. layout.item_stock_sell_buy));
    }

    private void requestMinutes() {
        requester = new PostRequester(activity, new LandDataCallback(this));
        requester.setShowDialog(false);
        requestParams.clear();
        requestParams.put("pageNo", pageNo + "");
        requestParams.put("stockCode", stockCode);
        requestParams.put("securityType", securityType);
        requester.post(AppConfig.minutesForAppUrl, requestParams, "");

    }

    /**
     * The keys are slot indexes in the array from newTimeSlotArray. HK labels run from 0 to 341
     * with the break at 151. Other markets run from 0 to 241 with the break at 121. The last key
     * is always one less than the slot count.
     */
    private SparseArray<String> buildTimeLabels() {

        SparseArray<String> timeLabels = new SparseArray<>();
        if ("HK".equals(marketType)) {
            timeLabels.put(0, "09:30");
            timeLabels.put(60, "10:30");
            timeLabels.put(151, "12:00/13:00");
            timeLabels.put(212, "14:00");
            timeLabels.put(341, "16:10");
        } else {
            timeLabels.put(0, "09:30");
            timeLabels.put(60, "10:30");
            timeLabels.put(121, "11:30/13:00");
            timeLabels.put(182, "14:00");
            timeLabels.put(241, "15:00");
        }

        return timeLabels;
    }

    /**
     * Marker views and time labels are set before the empty check, so they are in place even when
     * there is no data. If minutesList is still empty, only the line chart's no-data text changes,
     * and the axes and data sets keep their previous state.
     */
    void renderData(DataParse data) {
        setupMarkerViews(data);
        setTimeLabels(timeLabels);
        if (minutesList.size() == 0) {
            lineChart.setNoDataText("暂无数据");
            return;
        }

        lineLeftAxis.setAxisMinValue(data.getMin());
        lineLeftAxis.setAxisMaxValue(data.getMax());
        lineRightAxis.setAxisMinValue(data.getPercentMin());
        lineRightAxis.setAxisMaxValue(data.getPercentMax());

        barLeftAxis.setAxisMaxValue(data.getVolmax());


        // formatUnit picks a unit for the largest volume, and the scale follows from it. For
        // example, 万手 gives 10^4 = 10000, so the axis values are divided by 10000. 亿手 gives 10^8.
        // Any other unit gives 10^0 = 1, which leaves values unscaled.
        String unit = CommonUtils.formatUnit(data.getVolmax());
        int unitFactor = 0;
        if ("万手".equals(unit)) {
            unitFactor = 4;
        } else if ("亿手".equals(unit)) {
            unitFactor = 8;
        }
        barLeftAxis.setValueFormatter(new ScaledAxisFormatter((int) Math.pow(10, unitFactor)));
        barLeftAxis.setUnit(unit);
        barLeftAxis.setDrawLabels(true);
        barLeftAxis.setShowOnlyMinMax(true);
        barRightAxis.setAxisMaxValue(data.getVolmax());
        // Adds a dashed zero line on the percent axis, and sets that axis's base value to 0 so
        // changes are drawn relative to it.
        LimitLine zeroLine = new LimitLine(0);
        zeroLine.setLineWidth(1f);
        zeroLine.setLineColor(getResources().getColor(R.color.gray_999999));
        zeroLine.enableDashedLine(10f, 10f, 0f);
        zeroLine.setLineWidth(1f);
        lineRightAxis.addLimitLine(zeroLine);
        lineRightAxis.setBaseValue(0);



        ArrayList<Entry> yAxisValsPrice = new ArrayList<>();// 成交价
        ArrayList<Entry> yAxisValsAvg = new ArrayList<>();// 均线
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<BarEntry> yAxisVols = new ArrayList<>(); //成交量
        List<String> xVals = new ArrayList<>();
        Log.e("##",Integer.toString(xVals.size()));
        int position = 0;
        // The loop stops at the data size or at the slot count, whichever is smaller. The null
        // check reads index position, but the entries read index i. Non-market example: at i = 121
        // the label "11:30/13:00" contains "/", so i becomes 122, data index 122 is plotted at x =
        // 122, and slot 121 gets no entry.
        for (int i = 0; i < data.getDatas().size() && i < newTimeSlotArray().length; i++) {
            if (data.getDatas().get(position) == null) {
                //该位置为空时，添加NaN，不会绘制
                yAxisValsPrice.add( new Entry(Float.NaN, i));
                yAxisValsAvg.add(new Entry(Float.NaN, i));
                yAxisVols.add(new BarEntry(Float.NaN, i));
            } else {

                //午休分隔点处跳过一个索引
                if (!TextUtils.isEmpty(timeLabels.get(i)) && timeLabels.get(i).contains("/")) {
                    i++;
                }
                // x stays the data index (updateClickData reads it so). A day that ends at the
                // lunch slot has no next point.
                if (i >= data.getDatas().size()) {
                    break;
                }

                yAxisValsPrice.add(new Entry(data.getDatas().get(i).cjprice, i));
                yAxisValsAvg.add(new Entry(data.getDatas().get(i).avprice, i));
                yAxisVols.add(new BarEntry(data.getDatas().get(i).cjnum,i
                       ,  Float.valueOf(data.getDatas().get(i).chaMin)));
            }
            position++;
        }

        // Data-set labels are not shown, because configureCharts disables both legends.
        dealPriceSet = new LineDataSet( yAxisValsPrice, "成交价");
        avgPriceSet = new LineDataSet( yAxisValsAvg, "均价");
        dealPriceSet.setDrawValues(false);
        avgPriceSet.setDrawValues(false);
        volumeDataSet = new BarDataSet( yAxisVols, "成交量");
        dealPriceSet.setCircleRadius(0);
        avgPriceSet.setCircleRadius(0);
        dealPriceSet.setColor( getResources().getColor(R.color.minute_blue));
        avgPriceSet.setColor( getResources().getColor(R.color.minute_yellow));
        dealPriceSet.setHighLightColor(Color.BLACK);
        avgPriceSet.setHighlightEnabled(false);
        dealPriceSet.setDrawFilled(true);


        volumeDataSet.setBarSpacePercent(20f);
        volumeDataSet.setHighLightColor(Color.BLACK);
        volumeDataSet.setHighLightAlpha(255);
        volumeDataSet.setDrawValues(false);
        volumeDataSet.setHighlightEnabled(true);
        volumeDataSet.setColor(Color.RED);
        // The volume set is given two colors, red_k and green_k, which replace the single red set
        // just before.
        List<Integer> barColors = new ArrayList<Integer>();
        barColors.add(getResources().getColor(R.color.red_k));
        barColors.add(getResources().getColor(R.color.green_k));
        volumeDataSet.setColors(barColors);


        dealPriceSet.setAxisDependency( YAxis.AxisDependency.LEFT);


        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add( dealPriceSet);
        // Index securities show only the deal price line, with no average line.
        if (!"IDX".equals(securityType)) {
            dataSets.add( avgPriceSet);
        }

        // Each call builds a new array of null x values. Its length sets the x range to 342 or 242
        // slots, whatever the data length is.
        LineData lineData = new LineData(newTimeSlotArray(), dataSets);
        lineChart.setData( lineData);
        BarData barData = new BarData(newTimeSlotArray(), volumeDataSet);
        barChart.setData( barData);
        // Offsets must match before invalidate, so that the bar chart's slots line up under the
        // line chart's.
        alignChartOffsets();
        lineChart.invalidate();
        barChart.invalidate();

    }

    private void setupMarkerViews(DataParse data) {
        LineMarkerView lineMarkerViewLand = new LineMarkerView(context, R.layout.mymarkerview);
        BarMarkerView barMarkerViewLand = new BarMarkerView(context, R.layout.mymarkerview);
        lineChart.setMarkerViews(lineMarkerViewLand, barMarkerViewLand, data);
    }
    /**
     * Both x axes get the same labels. The bar chart's x-axis labels are turned off in
     * configureCharts, so only its grid uses them.
     */
    public void setTimeLabels(SparseArray<String> timeLabel) {
        lineXAxis.setLabels(timeLabel);
        barXAxis.setLabels(timeLabel);
    }

    public String[] newTimeSlotArray() {
        String[] tmsc = null;
        if ("HK".equals(marketType)) {
            tmsc = new String[342];
        } else {
            tmsc = new String[242];
        }

        return tmsc;
    }

    /**
     * 使用最大值来做为偏移量
     */
    private void alignChartOffsets() {
        float lineOffsetLeft = lineChart.getViewPortHandler().offsetLeft();
        float barOffsetLeft = barChart.getViewPortHandler().offsetLeft();
        float lineOffsetRight = lineChart.getViewPortHandler().offsetRight();
        float barOffsetRight = barChart.getViewPortHandler().offsetRight();
        float barBottomOffset = barChart.getViewPortHandler().offsetBottom();
        if (!(barOffsetLeft < lineOffsetLeft)) {
            lineChart.setExtraLeftOffset(com.github.mikephil.charting.utils.
                    Utils.convertPixelsToDp(barOffsetLeft - lineOffsetLeft));
            lineOffsetLeft = barOffsetLeft;
        }

        if (!(barOffsetRight < lineOffsetRight)) {
            lineChart.setExtraRightOffset(com.github.mikephil.charting.utils.
                    Utils.convertPixelsToDp(barOffsetRight - lineOffsetRight));
            lineOffsetRight = barOffsetRight;
        }

        barChart.setViewPortOffsets(lineOffsetLeft, 5f,
                lineOffsetRight, barBottomOffset);
    }


    /**
     * Touch scaling is off on both charts, so every slot stays in view. The line chart shows the
     * time labels, the price on the left axis and the percent change on the right. The bar chart
     * shows only a volume axis, which starts at 0.
     */
    private void configureCharts() {

        lineChart.setScaleEnabled(false);
        lineChart.setDrawBorders(true);
        lineChart.setBorderWidth(1f);
        lineChart.setBorderColor(getResources().getColor(R.color.gray_999999));
        lineChart.setDescription("");
        lineChart.getLegend().setEnabled(false);


        barChart.setScaleEnabled(false);
        barChart.setDrawBorders(true);
        barChart.setBorderWidth(1f);
        barChart.setBorderColor(getResources().getColor(R.color.gray_999999));
        barChart.setDescription("");
        barChart.getLegend().setEnabled(false);

        lineXAxis = lineChart.getXAxis();
        lineXAxis.setDrawLabels(true);
        lineXAxis.setPosition( XAxis.XAxisPosition.BOTTOM);


        lineLeftAxis = lineChart.getAxisLeft();
        lineLeftAxis.setLabelCount(3, true);
        lineLeftAxis.setDrawLabels(true);
        lineLeftAxis.setDrawGridLines(false);
        lineLeftAxis.setDrawAxisLine(false);


        lineRightAxis = lineChart.getAxisRight();
        lineRightAxis.setLabelCount(1, true);
        lineRightAxis.setDrawLabels(true);
        lineRightAxis.setValueFormatter(new LandPercentFormatter(this));
        // The percent axis may run below zero, because renderData sets its range from the data's
        // percentage minimum and maximum.
        lineRightAxis.setStartAtZero(false);
        lineRightAxis.setDrawGridLines(false);
        lineRightAxis.setDrawAxisLine(false);
        lineXAxis.setGridColor(getResources().getColor(R.color.gray_999999));
        lineXAxis.setAxisLineColor(getResources().getColor(R.color.gray_999999));
        lineXAxis.setTextColor(getResources().getColor(R.color.gray_999999));
        lineLeftAxis.setGridColor(getResources().getColor(R.color.gray_999999));
        lineLeftAxis.setTextColor(getResources().getColor(R.color.gray_999999));
        lineRightAxis.setAxisLineColor(getResources().getColor(R.color.gray_999999));
        lineRightAxis.setTextColor(getResources().getColor(R.color.gray_999999));

        barXAxis = barChart.getXAxis();

        barXAxis.setDrawLabels(false);
        barXAxis.setDrawGridLines(true);
        barXAxis.setDrawAxisLine(false);
        barXAxis.setGridColor(getResources().getColor(R.color.gray_999999));


        barLeftAxis = barChart.getAxisLeft();
        barLeftAxis.setAxisMinValue(0f);
        barLeftAxis.setDrawGridLines(false);
        barLeftAxis.setDrawAxisLine(false);
        barLeftAxis.setTextColor(getResources().getColor(R.color.gray_999999));

        barRightAxis = barChart.getAxisRight();
        barRightAxis.setDrawLabels(false);
        barRightAxis.setDrawGridLines(false);
        barRightAxis.setDrawAxisLine(false);

        lineLeftAxis.setValueFormatter(new LandValueFormatter(this));


        lineChart.setDescription(null);
        // Loading text is shown until renderData runs, which replaces it when no minutes exist.
        lineChart.setNoDataText("加载中...");
        barChart.setDescription(null);
        barChart.setNoDataText("");
        barChart.invalidate();
        lineChart.invalidate();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears sticky RxBus events, cancels OkHttp requests tagged with the activity, and
        // unbinds the views. Without the unbind, the fragment would keep holding views after they
        // are destroyed.
        RxBus.getInstance().clearSticky();
        OkHttpUtils.getInstance().cancelTag(activity);
        ButterKnife.unbind(StockMinuLandFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the view the base class returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(StockMinuLandFragment.this, view);

        return view;
    }

}
