/*
 * Shows a stock's candlestick chart with 5, 10 and 20 period moving-average lines in a combined
 * chart, above a volume bar chart that shares its x labels. initViews reads the fragment
 * arguments, configures both charts and subscribes to IntEvent on the RxBus; loadData picks the
 * daily, weekly or monthly URL from status and posts a 70-item page request. renderData turns a
 * DataParse into candle, line and bar entries indexed by position, sets both charts, fixes a
 * 60-bar window at the newest end, aligns the charts' margins on page one and then queues a
 * delayed handler message. onDestroyView cancels network work, drops the subscription and unbinds
 * the views.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.event.SubscriptionManager;
import com.selsarel.jihestock.androidproject.event2.IntEvent;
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

import rx.Subscription;

public class StockKFragment extends BaseFragment {
	@Bind(R.id.tv_ma5)
	TextView tvMa5;
	@Bind(R.id.tv_ma10)
	TextView tvMa10;
	@Bind(R.id.tv_ma20)
	TextView tvMa20;
	@Bind(R.id.combinedchart)
	MyCombinedChart combinedchart;
	@Bind(R.id.bar_chart)
	MyBarChart barChart;
	@Bind(R.id.tv_volume)
	TextView tvVolume;
	@Bind(R.id.ll_k)
	LinearLayout llK;
	/**
	 * Read from the arguments in initViews and sent with every request as the stockCode parameter.
	 */
	String stockCode;
	DataParse parsedData;
	private PostRequester loader;
	private Map<String, String> params = new HashMap<>();
	/**
	 * Page index sent as the pageNo parameter; renderData aligns the two charts' margins only when
	 * it equals 1.
	 */
	private int pageNo = 1;
	private Activity activity;
	private Context context;
	// k线从1开始，周线从2开始
	int status;
	int position;
	BarDataSet volumeDataSet;
	String securityType;
	String klineType;
	ScrollView scrollView;
	boolean hasData;
	KLine lastKLine;
	XAxis combinedXAxis, barXAxis;
	YAxis combinedLeftAxis, barLeftAxis;
	YAxis combinedRightAxis, barRightAxis;
	/**
	 * Only the sizes of these two lists are read here: kLines.size() sets the maximum x zoom and
	 * the scroll target, visibleKLines.size() the initial zoom factor of both charts' touch
	 * matrices.
	 */
	List<KLine> kLines = new ArrayList<>();
	List<KLine> visibleKLines = new ArrayList<>();
	private Subscription subscription;
	/**
	 * Handler constructed with this fragment; renderData posts an empty message with what 0 to it
	 * 300 ms after each render.
	 */
	private Handler delayHandler = new ChartUpdateHandler(this);

	@Override
	protected void setListeners() {
	}

	@Override
	protected void initViews(View view) {
		// Kept for PostRequester and the marker views; the same object is the tag passed to
		// OkHttpUtils.cancelTag in onDestroyView.
		this.activity = getActivity();
		this.context = getContext();
		// The host is one of the stock detail screens, each with a myScrollView. The arguments must
		// carry stockCode, status, securityType and type.
		scrollView = (ScrollView) getActivity().findViewById(R.id.myScrollView);
		stockCode = getArguments().getString("stockCode");
		status = getArguments().getInt("status");
		securityType = getArguments().getString("securityType");
		klineType = getArguments().getString("type");
		// initCharts writes to the bound chart fields, so it relies on ButterKnife.bind in
		// createView having run first.
		initCharts();
		subscribeEvents();
	}

	final void subscribeEvents() {
		// Removing the earlier subscription before creating a new one keeps repeated calls from
		// leaving two KLineSubscriber instances on the bus; registering it with
		// SubscriptionManager lets onDestroyView remove it.
		SubscriptionManager.removeSubscription(subscription);
		subscription = RxBus.getInstance().observe(IntEvent.class)
				.subscribe(new KLineSubscriber(this));
		SubscriptionManager.addSubscription(subscription);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_stock_k, null);
		// Binding here fills the @Bind fields, which initViews and every chart method below depend
		// on.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void loadData() {
		// status 1, 2 and 3 select the daily, weekly and monthly endpoints; any other value sends
		// no request, so the combined chart keeps its no-data text.
		switch (status) {
		case 1:
			requestData(false, AppConfig.dailyKLineUrl);
			break;
		case 2:
			requestData(false, AppConfig.weeklyKLineUrl);
			break;
		case 3:
			requestData(false, AppConfig.monthKLineUrl);
			break;
		default:
			break;
		}
	}

	private void requestData(boolean showDialog, String url) {
		// Each call builds a fresh PostRequester with a KLineCallback constructed with this
		// fragment.
		loader = new PostRequester(activity, new KLineCallback(this));
		loader.setShowDialog(showDialog);
		// params is a field reused across calls, so it is cleared first to drop old keys; pageSize
		// is fixed at 70 items per page.
		params.clear();
		params.put("pageNo", "" + pageNo);
		// String concatenation turns a null stockCode into the text null, while securityType is
		// put unchanged and may be null.
		params.put("stockCode", "" + stockCode);
		params.put("securityType", securityType);
		params.put("pageSize", "70");
		loader.post(url, params, "");
	}

	/**
	 * 渲染数据
	 */
	void renderData(DataParse data) {
		// Markers are attached before any data is set, using the raw KLine list.
		setupMarkers(data);

		// The volume axis scale follows the largest volume in lots (volmax divided by 100): a
		// ten-thousand-lot unit gives exp 4, a hundred-million-lot unit exp 8, anything else 0, so
		// k is 1, 10,000 or 100,000,000, which still fits an int.
		int exp = 0;
		String unit = CommonUtils.formatUnit(data.getVolmax() / 100f);
		if ("万手".equals(unit)) {
			exp = 4;
		} else if ("亿手".equals(unit)) {
			exp = 8;
		}
		int k = (int) Math.pow(10, exp);
		barLeftAxis.setValueFormatter(new ScaledAxisFormatter(k));
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<BarEntry> barEntries = new ArrayList<BarEntry>();
		ArrayList<CandleEntry> candleEntries = new ArrayList<CandleEntry>();

		ArrayList<Entry> ma5Entries = new ArrayList<>();
		ArrayList<Entry> ma10Entries = new ArrayList<>();
		ArrayList<Entry> ma20Entries = new ArrayList<>();

		// One pass builds every series with the loop index as the shared x position; a null
		// createTime still adds an empty label so xVals stays the same length as the entries. Each
		// bar holds volume divided by 100 and carries settlement minus open as its data.
		for (int index = 0; index < data.getKDatas().size(); index++) {
			KLine item = data.getKDatas().get(index);
			if (item.getCreateTime() != null) {
				xVals.add(item.getCreateTime());
			} else {
				xVals.add("");
			}
			// 对于成交量来说单位是股
			barEntries.add(new BarEntry(item.getVolume() / 100L,
					index, (float) (item.getSettlementD() - item.getOpenPriceD())));

			// The arguments are x index, high, low, open and settlement, in the order CandleEntry
			// takes shadow high, shadow low, open and close.
			candleEntries.add(new CandleEntry(index,
					(float) item.getHighPriceD(), (float) item.getLowPriceD(),
					(float) item.getOpenPriceD(), (float) item
							.getSettlementD()));

			// A zero average is skipped, so an MA line starts at the first item with a value while
			// keeping that item's index; e.g. if avg5 is 0 for items 0 to 3, ma5 begins at x 4.
			if (item.getAvg5() != 0) {
				ma5Entries.add(new Entry(Float.valueOf((float) item.getAvg5()),
						index));
			}

			if (item.getAvg10() != 0) {
				ma10Entries.add(new Entry(
						Float.valueOf((float) item.getAvg10()), index));
			}

			if (item.getAvg20() != 0) {
				ma20Entries.add(new Entry(
						Float.valueOf((float) item.getAvg20()), index));
			}
		}

		volumeDataSet = new BarDataSet(barEntries, "成交量");

		// Bars fill 80% of each slot, and a highlighted bar is drawn fully opaque in black.
		volumeDataSet.setBarSpacePercent(20f);
		volumeDataSet.setHighlightEnabled(true);
		volumeDataSet.setHighLightAlpha(255);
		volumeDataSet.setHighLightColor(Color.BLACK);
		volumeDataSet.setDrawValues(false);
		volumeDataSet.setColor(Color.RED);

		// These two colours replace the single red colour set just above.
		List<Integer> colors = new ArrayList<>();
		colors.add(getResources().getColor(R.color.red_k));
		colors.add(getResources().getColor(R.color.green_k));
		volumeDataSet.setColors(colors);

		BarData volumeData = new BarData(xVals, volumeDataSet);

		barChart.setData(volumeData);

		ViewPortHandler portHandler = barChart.getViewPortHandler();
		// Max zoom comes from computeMaxScaleX, and the touch matrix is scaled by
		// visibleKLines.size() / 60, so with 120 visible items the chart opens at 2x.
		portHandler.setMaximumScaleX(computeMaxScaleX(xVals.size()));
		Matrix touch = portHandler.getMatrixTouch();
		touch.postScale(visibleKLines.size() / 60f, 1f);

		CandleDataSet kLineDataSet = new CandleDataSet(candleEntries, "KLine");

		// Horizontal and vertical highlight lines are both on, in black; falling candles are
		// filled green, rising and unchanged ones filled red.
		kLineDataSet.setDrawHorizontalHighlightIndicator(true);
		kLineDataSet.setHighlightEnabled(true);
		kLineDataSet.setHighLightColor(Color.BLACK);
		// 开启水平指示线
		kLineDataSet.setDrawHorizontalHighlightIndicator(true);
		// 开启垂直指示线
		kLineDataSet.setDrawVerticalHighlightIndicator(true);

		kLineDataSet.setValueTextSize(10f);
		kLineDataSet.setDrawValues(false);
		kLineDataSet.setShadowColorSameAsCandle(true);
		kLineDataSet.setDecreasingColor(getResources().getColor(
				R.color.green_k));
		kLineDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
		kLineDataSet
				.setIncreasingColor(getResources().getColor(R.color.red_k));
		kLineDataSet.setIncreasingPaintStyle(Paint.Style.FILL);

		kLineDataSet.setNeutralColor(getResources().getColor(R.color.red_k));
		kLineDataSet.setShadowWidth(1f);
		// Candles and all three MA lines use the left axis, so they share one price scale.
		kLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
		CandleData candleData = new CandleData(xVals, kLineDataSet);

		ArrayList<ILineDataSet> lines = new ArrayList<>();
		lines.add(createMaLine(5, xVals, ma5Entries));
		lines.add(createMaLine(10, xVals, ma10Entries));
		lines.add(createMaLine(20, xVals, ma20Entries));

		// Candle and line data are built on the same xVals list, which keeps them aligned with
		// each other and with the bars.
		CombinedData combineData = new CombinedData(xVals);
		LineData lineData = new LineData(xVals, lines);
		combineData.setData(candleData);
		combineData.setData(lineData);

		combinedchart.setData(combineData);

		ViewPortHandler handler = combinedchart.getViewPortHandler();
		handler.setMaximumScaleX(computeMaxScaleX(xVals.size()));
		Matrix maxScaleXtouch = handler.getMatrixTouch();
		maxScaleXtouch.postScale(visibleKLines.size() / 60f, 1f);

		// A visible range of 60 to 60 pins both windows to exactly 60 x values, and moving to
		// kLines.size() - 1 scrolls them to the newest end.
		combinedchart.setVisibleXRange(60, 60);
		barChart.setVisibleXRange(60, 60);

		combinedchart.moveViewToX(kLines.size() - 1);
		barChart.moveViewToX(kLines.size() - 1);

		// Margins are aligned only when the first page is rendered.
		if (pageNo == 1) {
			syncChartOffsets();
		}

		// Posted only after the data, zoom and offsets are set, with a 300 ms delay.
		delayHandler.sendEmptyMessageDelayed(0, 300);
	}

	/**
	 * 同步图表偏移
	 */
	private void syncChartOffsets() {

		float extraLeft, extraRight;
		// Works in pixels from each chart's view port: the combined chart is widened only when the
		// bar chart's margin is equal or larger, and the difference is converted to dp because the
		// extra-offset setters take dp. Example: combined left 40 px and bar left 60 px add 20 px
		// on the combined chart and both use 60; with bar 30 px and combined 40 px the combined
		// chart is untouched and the bar chart is set to 40.
		float chartOffsetLeft = combinedchart.getViewPortHandler()
				.offsetLeft();
		float barChartOffsetLeft = barChart.getViewPortHandler().offsetLeft();
		float chartOffsetRight = combinedchart.getViewPortHandler()
				.offsetRight();
		float barChartOffsetRight = barChart.getViewPortHandler()
				.offsetRight();

		float barChartOffsetBottom = barChart.getViewPortHandler()
				.offsetBottom();
		// 同步Y轴偏移量
		if (!(barChartOffsetLeft < chartOffsetLeft)) {
			extraLeft = Utils.convertPixelsToDp(barChartOffsetLeft
					- chartOffsetLeft);
			this.combinedchart.setExtraLeftOffset(extraLeft);
			chartOffsetLeft = barChartOffsetLeft;
		}
		if (!(barChartOffsetRight < chartOffsetRight)) {
			extraRight = Utils.convertPixelsToDp(barChartOffsetRight
					- chartOffsetRight);
			this.combinedchart.setExtraRightOffset(extraRight);
			chartOffsetRight = barChartOffsetRight;
		}
		// Fixing the bar chart's view port to these offsets, with a 15 px top and its own bottom,
		// gives both plot areas the same left and right edges.
		barChart.setViewPortOffsets(chartOffsetLeft, 15, chartOffsetRight,
				barChartOffsetBottom);

	}

	@NonNull
	private LineDataSet createMaLine(int avg, ArrayList<String> xVals,
			ArrayList<Entry> entries) {
		// Only the 5-period line can be highlighted, so a touch highlight on line data comes from
		// ma5; colours are picked by period, and any period other than 5 or 10 gets the ma20
		// colour.
		LineDataSet lineDataSet = new LineDataSet(entries, "ma" + avg);

		if (avg == 5) {
			lineDataSet.setHighlightEnabled(true);
			lineDataSet.setDrawHorizontalHighlightIndicator(true);
			lineDataSet.setHighLightColor(Color.BLACK);
		} else {
			lineDataSet.setHighlightEnabled(false);
		}
		lineDataSet.setDrawValues(false);
		if (avg == 5) {
			lineDataSet.setColor(getResources().getColor(R.color.ma5));
		} else if (avg == 10) {
			lineDataSet.setColor(getResources().getColor(R.color.ma10));
		} else {
			lineDataSet.setColor(getResources().getColor(R.color.ma20));
		}
		lineDataSet.setLineWidth(1f);

		lineDataSet.setDrawCircles(false); // 隐藏圆点
		lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
		return lineDataSet;
	}

	/**
	 * 计算最大缩放值 60根
	 */
	private float computeMaxScaleX(float xRange) {
		// The result depends only on kLines.size(): with 300 items the maximum scale is 5, where
		// the view spans 300 / 5 = 60 items.
		return kLines.size() / 60f;
	}

	/**
	 * 设置markerView
	 * 
	 * @param data
	 */
	private void setupMarkers(DataParse data) {

		// All three markers inflate the same layout; MyCombinedChart receives them together with
		// the KLine list.
		LineMarkerView lineMarker = new LineMarkerView(activity,
				R.layout.mymarkerview);

		// 柱状marker
		BarMarkerView barMarker = new BarMarkerView(activity,
				R.layout.mymarkerview);

		// vol marker
		VolumeMarkerView volumeMarker = new VolumeMarkerView(activity,
				R.layout.mymarkerview);

		combinedchart.setMarkers(lineMarker, barMarker, volumeMarker,
				data.getKDatas());
	}

	private void initCharts() {
		// The bar chart can be dragged but not scaled, hides its legend and x labels, and starts
		// its left axis at 0 with no top space and only the min and max labels.
		barChart.setDrawBorders(true); // 是否显示表格颜色
		barChart.setBorderWidth(1); // 表格的的宽度
		barChart.setBorderColor(getResources().getColor(R.color.gray_999999)); // 表格颜色

		barChart.setDescription(""); // 数据描述
		barChart.setDragEnabled(true);
		barChart.setScaleYEnabled(false);
		barChart.setScaleEnabled(false);
		barChart.getLegend().setEnabled(false); // 设置比例图标示，就是那个一组y的value的
		// X轴设定
		barXAxis = barChart.getXAxis();
		barXAxis.setDrawLabels(false);
		barXAxis.setDrawGridLines(false);
		barXAxis.setDrawAxisLine(false);
		barXAxis.setTextColor(getResources().getColor(R.color.gray_999999));
		barXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		barXAxis.setGridColor(getResources().getColor(R.color.gray_999999));

		barLeftAxis = barChart.getAxisLeft();
		barLeftAxis.setAxisMinValue(0f); // start at zero
		barLeftAxis.setDrawGridLines(false);
		barLeftAxis.setDrawAxisLine(false);
		barLeftAxis.setTextColor(getResources().getColor(R.color.gray_999999));
		barLeftAxis.setDrawLabels(true);
		barLeftAxis.setSpaceTop(0);
		barLeftAxis.setShowOnlyMinMax(true);

		barRightAxis = barChart.getAxisRight();
		barRightAxis.setDrawLabels(false);
		barRightAxis.setDrawGridLines(false);
		barRightAxis.setDrawAxisLine(false);

		combinedchart.setDrawBorders(true); // 是否显示表格颜色
		combinedchart.setBorderWidth(1); // 表格的的宽度
		combinedchart.setBorderColor(getResources().getColor(
				R.color.gray_999999)); // 表格颜色

		combinedchart.setDescription(""); // 数据描述
		combinedchart.setDragEnabled(true);
		combinedchart.setScaleYEnabled(false);
		combinedchart.setScaleEnabled(false);
		combinedchart.getLegend().setEnabled(false); // 设置比例图标示，就是那个一组y的value的
		// X轴设定
		combinedXAxis = combinedchart.getXAxis();
		// Unlike the bar chart, the combined chart draws x labels, a dashed grid and an axis line
		// along its bottom.
		combinedXAxis.setDrawLabels(true);
		combinedXAxis.setDrawGridLines(true);
		combinedXAxis.setDrawAxisLine(true);
		// 虚线
		combinedXAxis.enableGridDashedLine(10f, 10f, 0f);
		combinedXAxis
				.setTextColor(getResources().getColor(R.color.gray_999999));
		combinedXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		combinedXAxis.setGridColor(getResources().getColor(R.color.gray_999999));

		combinedLeftAxis = combinedchart.getAxisLeft();
		combinedLeftAxis.setDrawGridLines(true);
		combinedLeftAxis.setDrawAxisLine(true);
		combinedLeftAxis.setDrawLabels(true);
		// Exactly three evenly spaced price labels are forced, and they are drawn outside the plot
		// area.
		combinedLeftAxis.setLabelCount(3, true);
		combinedLeftAxis.enableGridDashedLine(10f, 10f, 0f);
		combinedLeftAxis.setTextColor(getResources().getColor(
				R.color.gray_999999));
		combinedLeftAxis.setGridColor(getResources().getColor(
				R.color.gray_999999));
		// 显示在图表的外边
		combinedLeftAxis
				.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

		combinedRightAxis = combinedchart.getAxisRight();
		combinedRightAxis.setDrawLabels(false);
		combinedRightAxis.setDrawGridLines(false);
		combinedRightAxis.setDrawAxisLine(false);
		combinedRightAxis.setGridColor(getResources().getColor(
				R.color.gray_999999));

		// Both charts share a 0.2 friction coefficient, so flings on either slow down at the same
		// rate.
		combinedchart.setDragDecelerationEnabled(true);
		barChart.setDragDecelerationEnabled(true);
		combinedchart.setDragDecelerationFrictionCoef(0.2f);
		barChart.setDragDecelerationFrictionCoef(0.2f);

		// Price labels are formatted by PriceAxisFormatter, which receives this fragment.
		combinedLeftAxis.setValueFormatter(new PriceAxisFormatter(this));

		combinedchart.setDescription(null);
		combinedchart.setNoDataText("加载中...");
		barChart.setDescription(null); // 数据描述
		barChart.setNoDataText("");
		barChart.invalidate();
		combinedchart.invalidate();

		// Each chart gets a ChartGestureListener built from itself and an array holding the other
		// chart.
		combinedchart.setOnChartGestureListener(new ChartGestureListener(
				combinedchart, new Chart[] { barChart }));
		barChart.setOnChartGestureListener(new ChartGestureListener(barChart,
				new Chart[] { combinedchart }));

		// Value selection on the bar chart goes to ChartValueListener and on the combined chart to
		// BarValueListener; only the combined chart gets the touch listener.
		barChart.setOnChartValueSelectedListener(new ChartValueListener(this));
		combinedchart.setOnChartValueSelectedListener(new BarValueListener(this));

		combinedchart.setOnTouchListener(new ChartTouchListener((this)));
	}

	final void updateMaValues(String maFiveStr, String maTenStr,
			String maTwentyStr, float volumeValue) {
		// Each MA string is inserted unchanged into its resource template.
		tvMa5.setText(String.format(this.getResources().getString(R.string.ma5), maFiveStr));
		tvMa10.setText(String.format(this.getResources().getString(R.string.ma10), maTenStr));
		tvMa20.setText(String.format(this.getResources().getString(R.string.ma20), maTwentyStr));

		// Volume is shown in the unit formatUnit picks: the value is divided by 1, 10,000 or
		// 100,000,000 and printed with two decimals before the unit is appended; e.g. if 123456
		// maps to the ten-thousand-lot unit, 123456 / 10000 = 12.3456 is shown as 12.35 followed
		// by that unit.
		String unit = CommonUtils.formatUnit(volumeValue);
		int exp = 0;
		if ("万手".equals(unit)) {
			exp = 4;
		} else if ("亿手".equals(unit)) {
			exp = 8;
		}
		String volume = new DecimalFormat("#0.00").format(volumeValue
				/ (int) Math.pow(10, exp));
		tvVolume.setText(String.format(getResources().getString(
				R.string.ma_volume), volume) + unit);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		// Cancels requests tagged with the activity and removes the event subscription, then
		// unbinds, which sets every @Bind field to null.
		super.onDestroyView();
		OkHttpUtils.getInstance().cancelTag(activity);
		SubscriptionManager.removeSubscription(subscription);
		ButterKnife.unbind(this);
	}
}
