/*
 * Shows a stock's money flows: a doughnut chart with eight slices, eight percentage labels, a
 * centred net-inflow text, and a popup listing name/value rows. Across the overridden hooks,
 * createView inflates and binds the layout, and initViews reads the stockCode argument and styles
 * the chart. loadData builds the popup, draws a one-slice placeholder and posts the request. The
 * asynchronous response fills moneyFlows and defaultVos, which the chart drawing, the rate labels
 * and the ivMark click all read. onDestroyView unbinds the views, leaving the bound fields null.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.adapter.ViewHolder;
import com.selsarel.jihestock.androidproject.adapter.CommonAdapter;
import com.selsarel.jihestock.androidproject.bean.MapBean;
import com.selsarel.jihestock.androidproject.bean.StockMoneyFlows;
import com.selsarel.jihestock.androidproject.bean.StockMoneyFlowsBean;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 资金流向
 */

public class StockMoneyFlowsFragment extends BaseFragment {

    /**
     * These views are filled by the generated binder in createView. Its unbind sets them back to
     * null, so code that runs after onDestroyView must check them, as the response handler does
     * for mChart.
     */
    @Bind(R.id.iv_mark)
    ImageView ivMark;
    @Bind(R.id.tv_in_xl)
    TextView tvInXl;
    @Bind(R.id.tv_in_l)
    TextView tvInL;
    @Bind(R.id.tv_in_m)
    TextView tvInM;
    @Bind(R.id.tv_in_s)
    TextView tvInS;
    @Bind(R.id.chart_money)
    PieChart mChart;
    @Bind(R.id.tv_out_xl)
    TextView tvOutXl;
    @Bind(R.id.tv_out_l)
    TextView tvOutL;
    @Bind(R.id.tv_out_m)
    TextView tvOutM;
    @Bind(R.id.tv_out_s)
    TextView tvOutS;

    @Bind(R.id.tv_center)
    TextView tvCenter;
    // 声明PopupWindow对象的引用
    private PopupWindow popupWindow;
    /**
     * The row list inside the popup. initPopupWindow sets it, and it gets an adapter only when a
     * response brings a non-empty defaultVos.
     */
    private ListView descListView;
    private Activity activity;
    private LayoutInflater layoutInflater;
    private View rootView;

    private Context context;
    private PostRequester request;
    /**
     * Request parameters, reused and cleared before each post.
     */
    private Map<String, String> params = new HashMap<>();

    private String stockCode;
    private StockMoneyFlows moneyFlows;
    /**
     * Name/value rows from the last successful response. While this is null or empty, clicking
     * ivMark does not open the popup.
     */
    private List<MapBean> defaultVos;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated with a null parent, so its root layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_stock_detail_money_flows, null);
        // The inflater is kept so initPopupWindow can build the popup layout. rootView is the
        // anchor the popup is shown against.
        layoutInflater = inflater;
        rootView = view;
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        activity = getActivity();
        // context must be set before setupChart, because buildCenterText creates its
        // TextAppearanceSpans with it.
        context = getContext();
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle.
        stockCode = getArguments().getString("stockCode");
        setupChart();
    }

    @Override
    protected void setListeners() {
        ivMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a response with rows arrives there is nothing to list, so the click does
                // nothing. This also means the popup is never opened before loadData has created
                // it.
                if (defaultVos == null || defaultVos.isEmpty()) {
                    return;
                }
                // The line below dims the activity to half alpha while the popup is shown. The
                // dismiss listener set in initPopupWindow restores it to 1.
                popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                // 设置背景透明度
                CommonUtils.setBackgroundAlpha(activity, 0.5f);
            }
        });
    }

    @Override
    protected void loadData() {
        // The popup must exist before requestFlows, since the response handler fills descListView.
        initPopupWindow();
        // Draws a single slice at 100 in a light colour, so the ring is visible before real data
        // arrives.
        initPieChart();
        requestFlows();
    }

    private void initPopupWindow() {
        View view = layoutInflater.inflate(R.layout.popu_money_flows_desc, null);
        descListView = (ListView) view.findViewById(R.id.lv_desc);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.bg_circle_4));
        // 设置popupWindow可触摸
        popupWindow.setTouchable(true);
        // 设置popuWindow可聚焦
        popupWindow.setFocusable(true);
        // Restores full activity alpha however the popup closes. The check covers an activity
        // field that was never assigned.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (activity != null) {
                    CommonUtils.setBackgroundAlpha(activity, 1f);
                }
            }
        });
    }

    private void initPieChart() {
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("");

        ArrayList<Entry> values = new ArrayList<>();
        // With one entry and percent mode on, this slice fills the whole ring whatever its value.
        // Value drawing is off, so no label appears.
        values.add(new Entry(Float.valueOf("100"), 0));
        PieDataSet dataSet = new PieDataSet(values, "Election Results");
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(getResources().getColor(R.color.gray_F1F1F1));
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        mChart.setData(data);
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    /**
     * 获取数据
     */
    private void requestFlows() {
        // A new requester is built on each call. Only onSuccess has a body, so an error or a
        // missing network leaves the placeholder chart and the "0" centre text in place.
        request = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                StockMoneyFlowsBean moneyFlowsBean = JsonUtils.fromJson(response, StockMoneyFlowsBean.class);
                // Any code other than 200 leaves moneyFlows, defaultVos and the views unchanged.
                if (moneyFlowsBean.getCode() == 200) {
                    moneyFlows = moneyFlowsBean.getData();
                    if (moneyFlows != null) {
                        defaultVos = moneyFlows.getDefaultVos();
                    }
                    // Rates and slices are shown only when stockStatus is "0". mChart is null if
                    // the view was unbound before the response arrived, so drawing is skipped
                    // then. defaultVos is still taken for any status.
                    if (moneyFlows != null && "0".equals(moneyFlows.getStockStatus()) && mChart != null) {
                        showFlowRates();
                        drawPieChart();
                    }


                    if (defaultVos != null && !defaultVos.isEmpty()) {
                        // A fresh adapter is set on each successful response with rows. The list
                        // itself already exists, because loadData built the popup first.
                        descListView.setAdapter(new CommonAdapter<MapBean>(context,
                                defaultVos, R.layout.item_money_flows_desc_popu) {
                            @Override
                            public void bindItem(ViewHolder holder, MapBean o, int position) {
                                holder.setText(R.id.tv_name, o.getName());
                                holder.setText(R.id.tv_value, o.getValue());
                                // Hides the divider only under the last row. For example, with 3
                                // rows, positions 0 and 1 show the line and position 2 does not.
                                // Both branches set visibility because item views can be reused.
                                if (position == defaultVos.size() - 1) {
                                    holder.setVisible(R.id.view_line, false);
                                } else {
                                    holder.setVisible(R.id.view_line, true);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onNoNetwork() {

            }
        });
        // No progress dialog is shown for this background request.
        request.setShowDialog(false);
        params.clear();
        // A null or empty stockCode is left out of the parameters rather than sent blank.
        if (!TextUtils.isEmpty(stockCode)) {
            params.put("stockCode", stockCode);
        }
        // The stored access_token is read with an empty-string default when none is saved.
        request.postWithToken(AppConfig.STOCK_MONEY_FLOWS, params, sharedPreferences.getString(
                "access_token", ""), "");
    }

    /**
     * 展示比率
     */
    private void showFlowRates() {
        // Values are shown as received with a percent sign appended, so "12.5" becomes "12.5%".
        tvInXl.setText(moneyFlows.getInflowXl() + "%");
        tvInL.setText(moneyFlows.getInflowL() + "%");
        tvInM.setText(moneyFlows.getInflowM() + "%");
        tvInS.setText(moneyFlows.getInflowS() + "%");

        tvOutXl.setText(moneyFlows.getOutflowXl() + "%");
        tvOutL.setText(moneyFlows.getOutflowL() + "%");
        tvOutM.setText(moneyFlows.getOutflowM() + "%");
        tvOutS.setText(moneyFlows.getOutflowS() + "%");
    }

    /**
     * 绘制饼状图
     */
    private void drawPieChart() {
        ArrayList<String> xVals = new ArrayList<String>();
        // Eight empty x labels, one per entry index from 0 to 7.
        for (int i = 0; i < 8; i++) {
            xVals.add("");
        }

        ArrayList<Entry> yVals = new ArrayList<>();
        // Entry order fixes slice order: inflow Xl, L, M and S at indices 0 to 3, then the
        // outflows at 4 to 7. Each string goes through Float.valueOf, which throws
        // NumberFormatException on non-numeric text.
        yVals.add(new Entry(Float.valueOf(moneyFlows.getInflowXl()), 0));
        yVals.add(new Entry(Float.valueOf(moneyFlows.getInflowL()), 1));
        yVals.add(new Entry(Float.valueOf(moneyFlows.getInflowM()), 2));
        yVals.add(new Entry(Float.valueOf(moneyFlows.getInflowS()), 3));

        yVals.add(new Entry(Float.valueOf(moneyFlows.getOutflowXl()), 4));
        yVals.add(new Entry(Float.valueOf(moneyFlows.getOutflowL()), 5));
        yVals.add(new Entry(Float.valueOf(moneyFlows.getOutflowM()), 6));
        yVals.add(new Entry(Float.valueOf(moneyFlows.getOutflowS()), 7));

        PieDataSet dataSet = new PieDataSet(yVals, "Election Results");
        dataSet.setDrawValues(false);
        // Colours pair with entries by index: the first four go to the inflow slices and the last
        // four to the outflow slices. Reordering one list without the other mismatches the
        // colours.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(getResources().getColor(R.color.red_ee5e5e));
        colors.add(getResources().getColor(R.color.money_F57B55));
        colors.add(getResources().getColor(R.color.money_F6A358));
        colors.add(getResources().getColor(R.color.money_F7D259));

        colors.add(getResources().getColor(R.color.money_1AD000));
        colors.add(getResources().getColor(R.color.money_4DE120));
        colors.add(getResources().getColor(R.color.money_8FE849));
        colors.add(getResources().getColor(R.color.money_B2EB63));

        dataSet.setColors(colors);
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        // Percent mode from setupChart makes each slice's angle its share of the eight-value sum.
        // For example, eight values of 12.5 each give eight equal 45-degree slices.
        mChart.setData(data);
        mChart.setCenterText(buildCenterText(moneyFlows.getTotalNetInflow()));
        mChart.highlightValues(null);
        // Turns the start of the first slice 90 degrees from the 0 set in setupChart.
        mChart.setRotationAngle(90);
        mChart.invalidate();
    }

    /**
     * 建立中间的字体
     */
    private SpannableString buildCenterText(String value) {
        // Character layout: indices 0 to 4 hold the five-character label, 5 is a newline, 6 a
        // space, 7 a newline, and value begins at 8. For example, value "-3.2" gives a length of
        // 12.
        SpannableString spString = new SpannableString("资金净流入\n \n" + value);
        // Label colour covers indices 0 to 4; the end index 5 is exclusive.
        spString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, 0);
        // The sign of value picks the colour of everything from index 6 on: one colour for a
        // leading "-", another for "+", and a third otherwise, as for the "0" passed by
        // setupChart.
        if (value.startsWith("-")) {
            spString.setSpan(new ForegroundColorSpan(Color.parseColor("#7ed321")), 6, spString.length(), 0);
        } else if (value.startsWith("+")) {
            spString.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5E5E")), 6, spString.length(), 0);
        } else {
            spString.setSpan(new ForegroundColorSpan(Color.parseColor("#BEBEBE")), 6, spString.length(), 0);
        }
        // 设置文字的大小
        spString.setSpan(new TextAppearanceSpan(context, R.style.styleLineFlow), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Indices 6 and 7, the spacer line, get a small style and half relative size, which leaves
        // a narrow gap between the label and the value.
        spString.setSpan(new TextAppearanceSpan(context, R.style.style10), 6, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This span starts at 7, the second newline, so the value from index 8 on shares the
        // label's text style.
        spString.setSpan(new TextAppearanceSpan(context, R.style.styleLineFlow), 7, spString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spString.setSpan(new RelativeSizeSpan(0.5f), 6, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spString;
    }

    private void setupChart() {
        // Percent mode makes slice angles proportional to each entry's share of the total. Both
        // the one-slice placeholder and drawPieChart depend on this.
        mChart.setUsePercentValues(true);
        mChart.setExtraOffsets(0, 10, 0, 10);
        mChart.setDragDecelerationFrictionCoef(0.95f);

        // The "0" centre text stays until a successful response replaces it. This call needs
        // context to be set already.
        mChart.setCenterText(buildCenterText("0"));
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);
        mChart.setHoleRadius(75f);

        mChart.setRotationAngle(0);
        // disable rotation of the chart by touch
        mChart.setRotationEnabled(false);
        // With touch rotation and tap highlighting off, the chart is display-only. The
        // highlightValues(null) calls after each data change also clear any highlight.
        mChart.setHighlightPerTapEnabled(false);
        mChart.setDescription("");
        mChart.getLegend().setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the binder's unbind, so a response that arrives
        // later finds mChart null and skips drawing.
        ButterKnife.unbind(this);
    }
}
