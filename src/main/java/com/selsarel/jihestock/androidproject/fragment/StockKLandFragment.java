/*
 * Shows a stock's K-line as candles with 5, 10 and 20 moving-average lines in a combined chart,
 * above a volume bar chart. initViews reads stockCode, status and securityType from the arguments
 * and styles both charts. loadData picks the daily, weekly or monthly URL from status and posts
 * the request through PostRequester, with a KLandCallback as the reply handler. showKLines turns a
 * DataParse into candle, line and bar datasets, sets the zoom and lines up the left and right
 * offsets of both charts. Listener, formatter, callback and handler objects built with this
 * fragment can reach its package-private state, such as visibleKLines and clickData.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.DataParse;
import com.selsarel.jihestock.androidproject.bean.KLine;
import com.selsarel.jihestock.androidproject.bean.LandClickDataBean;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ScaledAxisFormatter;
import com.selsarel.jihestock.androidproject.widgt.myChart.BarMarkerView;
import com.selsarel.jihestock.androidproject.widgt.myChart.ChartGestureListener;
import com.selsarel.jihestock.androidproject.widgt.myChart.LineMarkerView;
import com.selsarel.jihestock.androidproject.widgt.myChart.MyBarChart;
import com.selsarel.jihestock.androidproject.widgt.myChart.MyCombinedChart;
import com.selsarel.jihestock.androidproject.widgt.myChart.VolumeMarkerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chart and label fields are filled by the ViewBinder during createView and set to null by
 * ButterKnife.unbind in onDestroyView.
 */
public class StockKLandFragment extends BaseFragment {

    @Bind(R.id.bar_chart)
    MyBarChart barChart;
    @Bind(R.id.combinedchart)
    MyCombinedChart combinedchart;
    @Bind(R.id.tv_ma10)
    TextView tvMa10;
    @Bind(R.id.tv_ma20)
    TextView tvMa20;
    @Bind(R.id.tv_ma5)
    TextView tvMa5;
    @Bind(R.id.tv_volume)
    TextView tvVolume;

    /**
     * A new PostRequester replaces this one on every requestKLines call.
     */
    private PostRequester dataRequest;
    private Activity activity;
    private Context context;

    private String stockCode;
    /**
     * 1 selects daily, 2 weekly and 3 monthly bars in loadData.
     */
    int status;
    int tempCount;

    DataParse dataParse;
    KLine kLine;
    boolean loaded;
    XAxis combinedXAxis, barXAxis;
    YAxis combinedLeftAxis, combinedRightAxis, barLeftAxis, barRightAxis;
    BarDataSet barDataSet;

    private String securityType;
    private Map<String, String> params = new HashMap<>();
    /**
     * Sent as the pageNo request parameter. showKLines syncs the chart offsets only while it is 1.
     */
    int pageNo = 1;

    /**
     * showKLines scrolls both charts to the last index of this list.
     */
    List<KLine> kDatas = new ArrayList<>();
    /**
     * Its size divided by 60 sets both the maximum and the initial X zoom. fillClickData also
     * indexes into it.
     */
    List<KLine> visibleKLines = new ArrayList<>();

    /**
     * A single instance that fillClickData overwrites on each call, never replaced.
     */
    LandClickDataBean clickData = new LandClickDataBean();
    /**
     * showKLines posts message 0 to this handler 300 ms after it sets the data.
     */
    private Handler handler = new KLandChartUpdateHandler(this);


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // container.
        View contentView = inflater.inflate(R.layout.fragment_stock_k_land, null);
        // The chart fields must be bound here, because initViews calls initCharts, which reads
        // every chart field.
        ButterKnife.bind(this, contentView);
        return contentView;
    }


    @Override
    protected void initViews(View contentView) {
        // getArguments() must be non-null here. A missing "status" key reads as 0, and then
        // loadData sends nothing.
        activity = getActivity();
        context = getContext();
        stockCode = getArguments().getString("stockCode");// 获取参数传值
        status = getArguments().getInt("status");
        securityType = getArguments().getString("securityType");
        // Runs after the arguments are read, so the styling uses views that createView already
        // bound.
        initCharts();
    }


    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadData() {
        // A status other than 1, 2 or 3 matches no case, and no request is made.
        switch (status) {
            case 1:
                requestKLines(false, AppConfig.dailyKLineUrl);
                break;
            case 2:
                requestKLines(false, AppConfig.weeklyKLineUrl);
                break;
            case 3:
                requestKLines(false, AppConfig.monthKLineUrl);
                break;
        }
    }

    /**
     * Clears and reuses the shared params map, so keys from an earlier call don't carry over.
     * stockCode + "" turns a null code into the text "null", while securityType is stored as it
     * is, which may be null. The reply arrives through KLandCallback.
     */
    void requestKLines(boolean isShowDialog, String url) {
        //实例化PostRequester，传递Context和接口回调callback
        dataRequest = new PostRequester(activity, new KLandCallback(this));
        //设置是否显示进度条
        dataRequest.setShowDialog(isShowDialog);
        //添加需要传递的参数

        params.clear();
        params.put("pageNo", pageNo + "");
        params.put("stockCode", stockCode + "");
        params.put("securityType", securityType);
        //调用PostRequester的post方法，传递url和params
        dataRequest.post(url, params, "");
    }

    void showKLines(DataParse dataParse) {
        combinedchart.setTouchEnabled(false);
        setMarkerViews(dataParse);

        // The unit is chosen from the largest volume divided by 100, which matches the bar values.
        // 万手 gives n=4, so the axis formatter gets 10^4 = 10000. 亿手 gives 10^8. Any other unit
        // gives 1.
        String unit = CommonUtils.formatUnit(dataParse.getVolmax() / 100f);
        int n = 0;
        if ("万手".equals(unit)) {
            n = 4;
        } else if ("亿手".equals(unit)) {
            n = 8;
        }
        barLeftAxis.setValueFormatter(new ScaledAxisFormatter((int) Math.pow(10.0, n)));

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> volValues = new ArrayList<>();
        ArrayList<CandleEntry> kValues = new ArrayList<>();
        ArrayList<Entry> ma5Values = new ArrayList<>();
        ArrayList<Entry> ma10Values = new ArrayList<>();
        ArrayList<Entry> ma20Values = new ArrayList<>();
        int count = 0;

        // Each KLine gets index i in every dataset. A null createTime becomes an empty label, so
        // the labels stay aligned with the indices.
        for (int i = 0; i < dataParse.getKDatas().size(); i++) {
            KLine item = dataParse.getKDatas().get(i);
            // X轴主要显示时间
            if (item.getCreateTime() != null) {
                xVals.add(item.getCreateTime());
            } else {
                xVals.add("");
            }

            // bar的值
            volValues.add(new BarEntry(item.getVolume() / 100, i, (float) (item.getSettlementD() - item.getOpenPriceD())));

            // K线的值
            kValues.add(new CandleEntry(i, (float) item.getHighPriceD(), (float) item.getLowPriceD(), (float) item.getOpenPriceD(), (float) item.getSettlementD()));

            // 均线的值
            if (item.getAvg5() != 0)
                ma5Values.add(new Entry((float) item.getAvg5(), i));
            if (item.getAvg10() != 0)
                ma10Values.add(new Entry((float) item.getAvg10(), i));
            if (item.getAvg20() != 0)
                ma20Values.add(new Entry((float) item.getAvg20(), i));
            count++;

        }

        barDataSet = new BarDataSet(volValues, "成交量");
        barDataSet.setBarSpacePercent(20f);
        barDataSet.setHighlightEnabled(true);

        //高亮线的透明度
        barDataSet.setHighLightAlpha(255);
        barDataSet.setHighLightColor(Color.BLACK);
        barDataSet.setDrawValues(false);
        barDataSet.setColor(Color.RED);
        List<Integer> barColors = new ArrayList<>();
        barColors.add(getResources().getColor(R.color.red_k));
        barColors.add(getResources().getColor(R.color.green_k));
        // setColors replaces the single red colour set two lines above with the red_k and green_k
        // pair.
        barDataSet.setColors(barColors);

        // -----------------bar的数据-------------------
        BarData barData = new BarData(xVals, barDataSet);
        barChart.setData(barData);

        // Worked example: with 240 visibleKLines both the maximum and the initial X scale become
        // 240/60 = 4. postScale multiplies onto the current touch matrix rather than resetting it.
        // An empty list gives a factor of 0.
        ViewPortHandler vh = barChart.getViewPortHandler();
        float max = calcMaxScaleX(xVals.size());
        vh.setMaximumScaleX(max);
        Matrix m = vh.getMatrixTouch();
        m.postScale(visibleKLines.size() / 60f, 1f);


        //-----------------K线的数据-------------------
        CandleDataSet candleDataSet = new CandleDataSet(kValues, "KLine");

        candleDataSet.setDrawHorizontalHighlightIndicator(true);
        candleDataSet.setHighlightEnabled(true);
        candleDataSet.setHighLightColor(Color.BLACK);
        candleDataSet.setDrawHorizontalHighlightIndicator(true);
        candleDataSet.setDrawVerticalHighlightIndicator(true);

        candleDataSet.setValueTextSize(10);
        candleDataSet.setDrawValues(false);
        candleDataSet.setShadowColorSameAsCandle(true);
        // Falling candles are filled green. Rising and unchanged candles are filled red.
        candleDataSet.setDecreasingColor(getResources().getColor(R.color.green_k));
        candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setIncreasingColor(getResources().getColor(R.color.red_k));
        candleDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setNeutralColor(getResources().getColor(R.color.red_k));
        candleDataSet.setShadowWidth(1);
        // Candles and all three MA lines use the left axis, so they share one price scale.
        candleDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        CandleData candleData = new CandleData(xVals, candleDataSet);

        //-----------------MA的数据-------------------
        ArrayList<ILineDataSet> sets = new ArrayList<>();

        // Only the ma5 set can be highlighted, as createMaDataSet decides.
        sets.add(createMaDataSet(5, xVals, ma5Values));
        sets.add(createMaDataSet(10, xVals, ma10Values));
        sets.add(createMaDataSet(20, xVals, ma20Values));

        //-----------------Combined的数据-------------------
        CombinedData combinedData = new CombinedData(xVals);

        // The candle data and the line data share the same xVals, so index i points to the same
        // bar in both layers.
        LineData lineData = new LineData(xVals, sets);

        combinedData.setData(candleData);
        combinedData.setData(lineData);
        combinedchart.setData(combinedData);

        ViewPortHandler viewPortHandler = combinedchart.getViewPortHandler();
        max = calcMaxScaleX(xVals.size());
        viewPortHandler.setMaximumScaleX(max);
        m = viewPortHandler.getMatrixTouch();
        m.postScale(visibleKLines.size() / 60f, 1f);

        // Both charts scroll to the newest index. With an empty kDatas the target is -1.
        combinedchart.moveViewToX(kDatas.size() - 1);
        barChart.moveViewToX(kDatas.size() - 1);

        // The offsets are synced only for the first page.
        if (pageNo == 1) {
            syncChartOffsets();
        }
        handler.sendEmptyMessageDelayed(0, 300);
    }

    /**
     * 使两个图表的偏移一致 让左侧不对齐的文字亦能正常显示
     */
    private void syncChartOffsets() {
        // Both charts use the larger of the two left offsets and the larger of the two right
        // offsets. If the bar chart's offset is larger, the combined chart gets the difference as
        // an extra offset in dp. Example: combined left 40 px and bar left 60 px gives the
        // combined chart an extra 20 px, and the bar chart keeps 60. setViewPortOffsets switches
        // the bar chart to fixed offsets, with 15 at the top and its current bottom.
        float off1 = combinedchart.getViewPortHandler().offsetLeft();
        float off2 = barChart.getViewPortHandler().offsetLeft();

        float right1 = combinedchart.getViewPortHandler().offsetRight();
        float right2 = barChart.getViewPortHandler().offsetRight();
        float bottom = barChart.getViewPortHandler().offsetBottom();

        float left;
        float right;

        if (off2 < off1) {
            left = off1;
        } else {
            left = off2;
            float diff = off2 - off1;
            combinedchart.setExtraLeftOffset(Utils.convertPixelsToDp(diff));
        }

        if (right2 < right1) {
            right = right1;
        } else {
            right = right2;
            combinedchart.setExtraRightOffset(Utils.convertPixelsToDp(right2 - right1));
        }

        barChart.setViewPortOffsets(left, 15, right, bottom);
    }

    /**
     * 初始化均线dataset
     */
    private
    @NonNull
    LineDataSet createMaDataSet(int n, ArrayList<String> xVals, ArrayList<Entry> yVals) {

        // Only n == 5 enables highlighting and the horizontal indicator. Any n other than 5 or 10
        // takes the ma20 colour.
        LineDataSet lineDataSet = new LineDataSet(yVals, "ma" + n);

        boolean isHighlight = true;

        if (n == 5) {
            isHighlight = true;
            lineDataSet.setHighlightEnabled(isHighlight);
            lineDataSet.setDrawHorizontalHighlightIndicator(isHighlight);
            lineDataSet.setHighLightColor(Color.BLACK);
        } else {
            lineDataSet.setHighlightEnabled(false);
        }

        lineDataSet.setDrawValues(false);
        if (n == 5) {
            lineDataSet.setColor(getResources().getColor(R.color.ma5));
        } else if (n == 10) {
            lineDataSet.setColor(getResources().getColor(R.color.ma10));
        } else {
            lineDataSet.setColor(getResources().getColor(R.color.ma20));
        }
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        return lineDataSet;
    }

    /**
     * 动态调整放大倍率
     */
    private float calcMaxScaleX(float data_count) {
        // Example: 180 visibleKLines gives 3.0, and an empty list gives 0.
        return visibleKLines.size() / 60f;
    }


    private void setMarkerViews(DataParse tmpK) {
        // All three markers use the mymarkerview layout. They are handed to
        // MyCombinedChart.setMarkers together with the parsed KLine list.
        LineMarkerView mv = new LineMarkerView(activity, R.layout.mymarkerview);
        BarMarkerView barMarkerView = new BarMarkerView(activity, R.layout.mymarkerview);
        VolumeMarkerView vmv = new VolumeMarkerView(activity, R.layout.mymarkerview);
        combinedchart.setMarkers(mv, barMarkerView, vmv, tmpK.getKDatas());
    }

    private void initCharts() {

        combinedchart.setLogEnabled(false);

        barChart.setDrawBorders(true);
        barChart.setBorderWidth(1);

        barChart.setBorderColor(getResources().getColor(R.color.gray_999999));

        barChart.setDescription("");
        barChart.setDragEnabled(true);
        // Only horizontal zoom is allowed, so the volume scale stays fixed while zooming.
        barChart.setScaleYEnabled(false);
        barChart.setScaleXEnabled(true);
        barChart.getLegend().setEnabled(false);

        barXAxis = barChart.getXAxis();
        // The bar chart's X axis draws nothing, so the time labels appear only under the candle
        // chart.
        barXAxis.setDrawLabels(false);
        barXAxis.setDrawGridLines(false);
        barXAxis.setDrawAxisLine(false);

        barXAxis.setTextColor(getResources().getColor(R.color.gray_999999));
        barXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        barXAxis.setGridColor(getResources().getColor(R.color.gray_999999));


        barLeftAxis = barChart.getAxisLeft();

        // The volume axis starts at 0 with no headroom and labels only its minimum and maximum.
        barLeftAxis.setAxisMinValue(0f);// 设置起始值为0
        barLeftAxis.setDrawGridLines(false);
        barLeftAxis.setDrawAxisLine(false);
        barLeftAxis.setTextColor(getResources().getColor(R.color.gray_999999));

        barLeftAxis.setDrawLabels(true);
        barLeftAxis.setSpaceTop(0f);
        barLeftAxis.setShowOnlyMinMax(true);


        barRightAxis = barChart.getAxisRight();
        barRightAxis.setDrawLabels(false);
        barRightAxis.setDrawGridLines(false);
        barRightAxis.setDrawAxisLine(false);

        // k线部份
        combinedchart.setDrawBorders(true);
        combinedchart.setBorderWidth(1);
        combinedchart.setBorderColor(getResources().getColor(R.color.gray_999999));
        combinedchart.setDescription("");
        combinedchart.setDragEnabled(true);
        combinedchart.setScaleYEnabled(false);
        combinedchart.setScaleXEnabled(true);

        combinedchart.getLegend().setEnabled(false);

        combinedXAxis = combinedchart.getXAxis();
        combinedXAxis.setDrawLabels(true);
        combinedXAxis.setDrawGridLines(true);
        combinedXAxis.setDrawAxisLine(true);
        // 设置x轴网格为虚线
        combinedXAxis.enableGridDashedLine(10f, 10f, 0f);
        combinedXAxis.setTextColor(getResources().getColor(R.color.gray_999999));// 设置坐标轴文字颜色

        // 在底部
        combinedXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 网格颜色
        combinedXAxis.setGridColor(getResources().getColor(R.color.gray_999999));

        combinedLeftAxis = combinedchart.getAxisLeft();
        combinedLeftAxis.setDrawGridLines(true);
        combinedLeftAxis.setDrawAxisLine(true);
        combinedLeftAxis.setDrawLabels(true);
        // 设置label的个数，包括第一个
        combinedLeftAxis.setLabelCount(3, true);
        // 设置y轴网格为虚线
        combinedLeftAxis.enableGridDashedLine(10f, 10f, 0f);
        combinedLeftAxis.setTextColor(getResources().getColor(R.color.gray_999999));// 设置坐标轴文字颜色

        combinedLeftAxis.setGridColor(getResources().getColor(R.color.gray_999999));
        // y轴的label在外部
        combinedLeftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        combinedRightAxis = combinedchart.getAxisRight();
        combinedRightAxis.setDrawLabels(false);
        combinedRightAxis.setDrawGridLines(false);
        combinedRightAxis.setDrawAxisLine(false);

        combinedRightAxis.setGridColor(getResources().getColor(R.color.gray_999999));

        combinedchart.setDragDecelerationEnabled(true);
        barChart.setDragDecelerationEnabled(true);
        combinedchart.setDragDecelerationFrictionCoef(0.2f);
        barChart.setDragDecelerationFrictionCoef(0.2f);

        combinedLeftAxis.setValueFormatter(new KLandAxisFormatter(this));


        // This null description replaces the empty string set earlier, because the later call
        // wins.
        combinedchart.setDescription(null);
        // This text is shown until showKLines sets data on the chart.
        combinedchart.setNoDataText("加载中...");
        barChart.setDescription(null);
        barChart.setNoDataText("");
        barChart.invalidate();
        combinedchart.invalidate();

        // Each chart gets a ChartGestureListener built with itself and an array that holds the
        // other chart.
        combinedchart.setOnChartGestureListener(new ChartGestureListener(combinedchart, new Chart[]{barChart}));
        barChart.setOnChartGestureListener(new ChartGestureListener(barChart, new Chart[]{combinedchart}));

        // The bar chart's selection listener is KLandChartListener, and the combined chart's is
        // KLandBarListener.
        barChart.setOnChartValueSelectedListener(new KLandChartListener(this));
        combinedchart.setOnChartValueSelectedListener(new KLandBarListener(this));
        combinedchart.setOnTouchListener(new KLandTouchListener(this));

    }

    void fillClickData(int index) {
        // index must lie within visibleKLines, or get throws IndexOutOfBoundsException. The setter
        // names don't match their values: price takes the high, rise the open, apply the low and
        // average the settlement price.
        KLine k = visibleKLines.get(index);
        clickData.setRecodeTime(k.getCreateTime());

        clickData.setPrice(k.getHighPriceD());
        clickData.setRise(k.getOpenPriceD());
        clickData.setApply(k.getLowPriceD());
        clickData.setAverage(k.getSettlementD());
        clickData.setkApply(k.getChangePercent());

        clickData.setPreClosePrice(k.getPreCloPriceD());
    }

    /**
     * @param maValue 成交量
     */
    final void updateMaLabels(String ma5, String ma10, String ma20, float maValue) {
        // Each MA value is put into its string resource with String.format.
        tvMa5.setText(String.format(getResources().getString(R.string.ma5), ma5));
        tvMa10.setText(String.format(getResources().getString(R.string.ma10), ma10));
        tvMa20.setText(String.format(getResources().getString(R.string.ma20), ma20));
        // Unlike showKLines, maValue is not divided by 100 before the unit is chosen. If
        // formatUnit returns 万手 for 23456, then n=4 and the label shows 23456/10000 formatted as
        // "2.35", followed by the unit.
        String unit = CommonUtils.formatUnit(maValue);
        int n = 0;
        if ("万手".equals(unit)) {
            n = 4;
        } else if ("亿手".equals(unit)) {
            n = 8;
        }
        String sVolume = String.format(getResources().getString(R.string.ma_volume), new DecimalFormat("#0.00").format(maValue / (int) Math.pow(10.0, n))) + unit;
        tvVolume.setText(sVolume);
    }

    @Override
    public void onDestroyView() {
        // The sticky RxBus events are cleared and the OkHttp requests tagged with the activity are
        // cancelled before the views are unbound. After unbind the chart and label fields are
        // null.
        super.onDestroyView();
        RxBus.getInstance().clearSticky();
        OkHttpUtils.getInstance().cancelTag(activity);
        ButterKnife.unbind(this);
    }
}
