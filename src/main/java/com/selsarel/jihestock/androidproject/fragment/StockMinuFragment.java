/*
 * Shows one security's intraday trading as a price line chart stacked above a volume bar chart.
 * initViews reads the stock code, market type and security type from the arguments, styles both
 * charts in setupCharts and subscribes to IntEvent on the RxBus. loadData builds the x-axis time
 * labels and posts the minute-data request with a MinuDataCallback that holds this fragment.
 * renderData takes a parsed DataParse and turns its points into price, average-price and volume
 * entries on a shared x index, then sets axis ranges and datasets. Market type picks both the slot
 * count (342 for "HK", 242 otherwise) and the label positions, so the two must agree.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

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
import com.selsarel.jihestock.androidproject.bean.Minutes;
import com.selsarel.jihestock.androidproject.event2.IntEvent;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.event.SubscriptionManager;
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

import rx.Subscription;

public class StockMinuFragment extends BaseFragment {

    private PostRequester requester;//服务器的请求器
    private Subscription subscription;//其他事件订阅器
    private Activity activity;//获取活动上下文
    private Context context; //获取执行上下文
    private Map<String, String> params = new HashMap<>();// 请求携带的参数
    /**
     * Sent as the pageNo request parameter; nothing in this class changes it, so every request
     * asks for page 1.
     */
    private int pageNo = 1;

    ScrollView scrollView;//获取页面嵌套的滚动控件
    String stockCode;//获取股票代码
    String marketType;//获取市场类型
    String securityType;//获取证券类型
    Integer zeroIndex = 0;
    List<Minutes> minutes = new ArrayList<>();//分时数据
    private LineDataSet priceDataSet;//折线图——实时价格的展现
    private LineDataSet avgDataSet;//折线图——平均价格的展现
    BarDataSet barDataSet;
    /**
     * Keys are x-slot indices into the label array; a value containing "/" marks the lunch-break
     * slot that renderData skips.
     */
    SparseArray<String> timeLabels;//获取时间标签
    DataParse dataParse;//数据实体
    List<Integer> colorIds;
    List<Integer> colorIdsAlt;

    @Bind(R.id.line_chart)
    MyLineChart lineChart;
    @Bind(R.id.bar_chart)
    MyBarChart barChart;

    TimeAxis lineXAxis;
    TimeAxis barXAxis;
    ValueAxis lineLeftAxis;
    ValueAxis lineRightAxis;
    ValueAxis barLeftAxis;
    ValueAxis barRightAxis;

    private boolean firstLoad = true;//首次渲染时对齐两个图表的偏移


    //初始化界面的方法
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_stock_minu, null);
        // Must run before any chart is touched: it fills lineChart and barChart, which setupCharts
        // in initViews dereferences.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View rootView) {
        activity = getActivity();
        context = getContext();
        /**
         * 获取页面嵌套的滚动控件
         * */
        scrollView = (ScrollView) getActivity().findViewById(R.id.myScrollView);
        /**
         *获取传递过来的数据
         *类型有：股票代码，市场类型，证券类型
         * */
        stockCode = getArguments().getString("stockCode");
        // The "type" argument is stored as marketType; only "HK" changes behaviour (time labels
        // and slot count), and any other value, including null, gets the 242-slot layout.
        marketType = getArguments().getString("type");
        securityType = getArguments().getString("securityType");
        // Keeps the axis references in lineXAxis through barRightAxis, which renderData and
        // setTimeLabels use later, so this must precede any render.
        setupCharts();
        subscribeEvents();
    }

    @Override
    protected void setListeners() {
        /**
         * 设置图表的监听器，即手势触摸事件
         * */
        lineChart.setOnChartValueSelectedListener(new MinuChartSelectListener(this));
        barChart.setOnChartValueSelectedListener(new MinuLineChartSelectListener(this));
        lineChart.setOnTouchListener(new MinuChartTouchListener(this));
        barChart.setOnTouchListener(new MinuBarChartTouchListener(this));

    }

    //主要加载数据
    @Override
    protected void loadData() {
        // Labels depend on marketType, which initViews reads from the arguments, so they are
        // rebuilt on each load.
        timeLabels = createTimeLabels();
        requestMinutes();
    }

    //服务器数据请求
    final void requestMinutes() {
        this.requester = new PostRequester(activity, new MinuDataCallback(this));
        /**
         * 不显示对话框
         */
        this.requester.setShowDialog(false);
        /**
         * 清除了之前的数据，将一些必要的数据再次填充进map集合中
         * */
        params.clear();
        // Clearing first means each request carries exactly these three keys; stockCode or
        // securityType may be null if the argument was absent.
        params.put("pageNo", pageNo + "");
        params.put("stockCode", stockCode);
        params.put("securityType", securityType);
        this.requester.post(AppConfig.minutesForAppUrl, params, "");
    }

    //设置图表，设置显示样式
    private void setupCharts() {
        // Scaling is off on both charts so neither can be zoomed away from the other's x range.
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
        lineXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        lineLeftAxis = lineChart.getAxisLeft();
        // Forcing exactly 3 labels spreads them evenly from axis min to max, giving low, middle
        // and high price ticks once renderData sets the range.
        lineLeftAxis.setLabelCount(3, true);
        lineLeftAxis.setDrawLabels(true);
        lineLeftAxis.setDrawGridLines(false);
        lineLeftAxis.setDrawAxisLine(false);

        lineRightAxis = lineChart.getAxisRight();
        lineRightAxis.setLabelCount(1, true);
        lineRightAxis.setDrawLabels(true);
        lineRightAxis.setValueFormatter(new MinuPercentFormatter(this));
        // Lets the percent axis take a negative minimum from getPercentMin instead of being pinned
        // at 0.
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
        // Volume cannot go below zero, so the bar axis is pinned at 0 and only its maximum is set
        // in renderData.
        barLeftAxis.setAxisMinValue(0);
        barLeftAxis.setDrawGridLines(false);
        barLeftAxis.setDrawAxisLine(false);
        barLeftAxis.setTextColor(getResources().getColor(R.color.gray_999999));

        barRightAxis = barChart.getAxisRight();
        barRightAxis.setDrawLabels(false);
        barRightAxis.setDrawGridLines(false);
        barRightAxis.setDrawAxisLine(false);
        lineLeftAxis.setValueFormatter(new MinuValueFormatter(this));

        lineChart.setDescription(null);
        // Shown until renderData sets data; an empty minutes list replaces it with "暂无数据".
        lineChart.setNoDataText("加载中...");
        barChart.setDescription(null);
        barChart.setNoDataText("");
        barChart.invalidate();
        lineChart.invalidate();
    }

    /**
     * 生成时间标签
     * 转轴的刻度值，从0到某个值递增
     * 获得一个集合，用下标当作key，值当作value
     *
     * 港股与其他市场交易时间不一样，所以要根据交易市场具体输出相应开关的时间
     * */
    private SparseArray<String> createTimeLabels() {
        // The final key equals the last slot index, 341 for HK and 241 otherwise, matching
        // getLabelArray's lengths of 342 and 242.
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
            // The combined "11:30/13:00" sits at slot 121, where the morning session ends and the
            // afternoon begins; its "/" is what renderData looks for to skip a slot.
            timeLabels.put(121, "11:30/13:00");
            timeLabels.put(182, "14:00");
            timeLabels.put(241, "15:00");
        }
        return timeLabels;
    }
    //将请求返回的数据填充到曲线、交易量柱状图中去
    void renderData(DataParse dp) {
        setupMarkerViews(dp);
        setTimeLabels(timeLabels);

        // The empty check reads the minutes field, not dp, so the chart shows "暂无数据" unless
        // minutes was filled before this call.
        if (minutes.size() == 0) {
            lineChart.setNoDataText("暂无数据");
        } else {
            // The same curve reads as price against dp's min and max on the left and as percent
            // change against its percent bounds on the right.
            lineLeftAxis.setAxisMinValue(dp.getMin());
            lineLeftAxis.setAxisMaxValue(dp.getMax());
            lineRightAxis.setAxisMinValue(dp.getPercentMin());
            lineRightAxis.setAxisMaxValue(dp.getPercentMax());

            barLeftAxis.setAxisMaxValue(dp.getVolmax());

            // Example: if formatUnit returns "万手", applyPower is 4 and the formatter gets 10^4 =
            // 10000; "亿手" gives 10^8 = 100000000, which still fits in an int; any other unit gives
            // 1.
            String unit = CommonUtils.formatUnit(dp.getVolmax());
            int applyPower = 0;
            if ("万手".equals(unit)) {
                applyPower = 4;
            } else if ("亿手".equals(unit)) {
                applyPower = 8;
            }
            // 按单位缩放左侧指标的刻度值
            barLeftAxis.setValueFormatter(new ScaledAxisFormatter((int) Math.pow(10, applyPower)));
            barLeftAxis.setUnit(unit);
            barLeftAxis.setDrawLabels(true);
            barLeftAxis.setShowOnlyMinMax(true);
            barRightAxis.setAxisMaxValue(dp.getVolmax());

            LimitLine zeroLine = new LimitLine(0f);
            zeroLine.setLineWidth(1f);
            zeroLine.setLineColor(getResources().getColor(R.color.gray_999999));
            zeroLine.enableDashedLine(10f, 10f, 0f);
            zeroLine.setLineWidth(1f);
            // Old limit lines are removed first so repeated renders keep a single dashed line at 0
            // percent.
            lineRightAxis.removeAllLimitLines();
            lineRightAxis.addLimitLine(zeroLine);
            lineRightAxis.setBaseValue(0f);

            // The three entry lists are filled in step, so each x index has at most one price,
            // average and volume entry.
            ArrayList<Entry> priceEntries = new ArrayList<>();
            ArrayList<Entry> avgPriceEntries = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();
            ArrayList<BarEntry> barChartEntryArrayList = new ArrayList<>();
            Log.e("##", Integer.toString(barChartEntryArrayList.size()));
            int j = 0;

            // Stops at the shorter of the data length and the slot count, so points past slot 241
            // (341 for HK) are dropped.
            for (int i = 0; i < dp.getDatas().size() && i < getLabelArray().length; i++) {
                // A null point adds NaN entries at i rather than skipping the slot. The check
                // reads index j, which advances once per pass, while entries use i, so after the
                // lunch skip j trails i by one.
                if (dp.getDatas().get(j) == null) {
                    priceEntries.add(new Entry(Float.NaN, i));
                    avgPriceEntries.add(new Entry(Float.NaN, i));
                    barChartEntryArrayList.add(new BarEntry(Float.NaN, i));

                } else {
                    // 午间休市的标签处跳过一个位置
                    if (!TextUtils.isEmpty(timeLabels.get(i)) && timeLabels.get(i).contains("/")) {
                        // Example, non-HK: at i = 121 the label "11:30/13:00" contains "/", so i
                        // becomes 122 and the point at index 122 is plotted there; slot 121 gets
                        // no entry and the loop resumes at 123.
                        i++;
                    }
                    // x stays the data index (taps and markers read it so). A day that ends at
                    // the lunch slot has no next point.
                    if (i >= dp.getDatas().size()) {
                        break;
                    }
                    // cjprice feeds the price line, avprice the average line, and cjnum becomes
                    // the bar height with chaMin attached as the entry's data object.
                    priceEntries.add(new Entry(dp.getDatas().get(i).cjprice, i));
                    avgPriceEntries.add(new Entry(dp.getDatas().get(i).avprice, i));
                    barChartEntryArrayList.add(new BarEntry(dp.getDatas().get(i).cjnum, i, dp.getDatas().get(i).chaMin));
                }
                j++;
            }

            priceDataSet = new LineDataSet(priceEntries, "成交价");
            avgDataSet = new LineDataSet(avgPriceEntries, "均价");
            priceDataSet.setDrawValues(false);
            avgDataSet.setDrawValues(false);
            barDataSet = new BarDataSet(barChartEntryArrayList, "成交量");
            //----------- priceDataSet--------------//

            priceDataSet.setCircleRadius(0);
            avgDataSet.setCircleRadius(0);

            priceDataSet.setColor(getResources().getColor(R.color.minute_blue));
            avgDataSet.setColor(getResources().getColor(R.color.minute_yellow));

            priceDataSet.setHighLightColor(Color.BLACK);
            // Only the price line highlights on touch, so a selection on the line chart lands on
            // the price dataset.
            avgDataSet.setHighlightEnabled(false);
            /**
             * 填充折线下方区域
             * */
            priceDataSet.setDrawFilled(true);


            //----------- barDataSet-----------------//

            barDataSet.setBarSpacePercent(20);
            barDataSet.setHighLightColor(Color.BLACK);
            barDataSet.setHighLightAlpha(255);
            barDataSet.setDrawValues(false);
            barDataSet.setHighlightEnabled(true);
            barDataSet.setColor(Color.RED);
            // setColors replaces the single red color set just above with this two-color list.
            List<Integer> barColors = new ArrayList<>();
            barColors.add(getResources().getColor(R.color.red_k));
            barColors.add(getResources().getColor(R.color.green_k));
            barDataSet.setColors(barColors);


            priceDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(priceDataSet);
            // For securityType "IDX" only the price line is drawn; every other type, including
            // null, also gets the average line.
            if (!"IDX".equals(securityType)) {
                dataSets.add(avgDataSet);
            }
            // getLabelArray gives an all-null array whose length fixes the x range, so both charts
            // have 242 (or 342) slots whatever the data length; visible labels come from
            // timeLabels through the axes.
            LineData lineData = new LineData(getLabelArray(), dataSets);
            lineChart.setData(lineData);

            BarData barData = new BarData(getLabelArray(), barDataSet);
            barChart.setData(barData);

            // Offsets are aligned only on the first render with data; later renders keep them.
            if (firstLoad) {
                firstLoad = false;
                alignOffsets();
            }

            lineChart.invalidate();
            barChart.invalidate();

        }


    }

    //对齐折线图与柱状图的左右偏移
    private void alignOffsets() {
        // Example: line left 40 px, bar left 60 px; the bar value is not smaller, so the line
        // chart gets 20 px (converted to dp) of extra left offset and both use 60 px. If the bar
        // were 30 px, the line is left alone and the bar is set to 40 px. The right side works the
        // same way.
        float leftOffset = lineChart.getViewPortHandler().offsetLeft();
        float leftOffsetV = barChart.getViewPortHandler().offsetLeft();
        float rightOffset = lineChart.getViewPortHandler().offsetRight();
        float rightOffsetV = barChart.getViewPortHandler().offsetRight();
        float bottomOffsetV = barChart.getViewPortHandler().offsetBottom();
        if (!(leftOffsetV < leftOffset)) {
            lineChart.setExtraLeftOffset(Utils.convertPixelsToDp(leftOffsetV - leftOffset));
            leftOffset = leftOffsetV;
        }
        if (!(rightOffsetV < rightOffset)) {
            lineChart.setExtraRightOffset(Utils.convertPixelsToDp(rightOffsetV - rightOffset));
            rightOffset = rightOffsetV;
        }
        // Fixes the bar chart's viewport to the wider left and right values, a top of 5 and its
        // own bottom offset, so its plot spans the same x range as the line chart above.
        barChart.setViewPortOffsets(leftOffset, 5f, rightOffset, bottomOffsetV);

    }

    private void setupMarkerViews(DataParse dp) {
        // New marker views are built on every render and handed to the line chart together with
        // dp.
        LineMarkerView chartMarkerView = new LineMarkerView(context, R.layout.mymarkerview);
        BarMarkerView barMarkerView = new BarMarkerView(context, R.layout.mymarkerview);
        lineChart.setMarkerViews(chartMarkerView, barMarkerView, dp);
    }

    public void setTimeLabels(SparseArray<String> tl) {
        // Both x axes share one label map, so ticks fall at the same slots on each chart.
        lineXAxis.setLabels(tl);
        barXAxis.setLabels(tl);
    }

    public String[] getLabelArray() {
        // Callers use only the length; a fresh array is returned on each call.
        if ("HK".equals(marketType)) {
            return new String[342];
        }
        return new String[242];
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkHttpUtils calls tagged with the activity before ButterKnife.unbind nulls
        // lineChart and barChart.
        OkHttpUtils.getInstance().cancelTag(activity);
        SubscriptionManager.removeSubscription(subscription);
        ButterKnife.unbind(this);
    }

    final void subscribeEvents() {
        // Removing any earlier subscription first keeps a repeated call from leaving two IntEvent
        // subscribers; the new one is registered with SubscriptionManager so onDestroyView can
        // remove it.
        SubscriptionManager.removeSubscription(subscription);
        subscription = RxBus.getInstance()
                .observe(IntEvent.class)
                .subscribe(new MinuEventSubscriber(this));
        SubscriptionManager.addSubscription(subscription);
    }
}
