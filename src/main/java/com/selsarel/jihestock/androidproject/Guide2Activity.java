/*
 * Fetches two lists from the server, strategies and stocks or funds, and shows them in two grids
 * whose cells toggle on and off and all start checked. initState reads the selGuide extra and
 * starts a spinner. requestGuideData posts selGuide with the stored token and, on code 200, fills
 * the titles and builds each grid's adapter only when its list has exactly two or exactly three
 * entries. The boolean arrays strategyChecked and stockChecked are the shared selection state: the
 * click listeners flip them and the adapters draw the hooks from them. The bottom view saves the
 * checked items, opens MainActivity and closes this screen and GuideActivity.
 */
package com.selsarel.jihestock.androidproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.adapter.CommonAdapter;
import com.selsarel.jihestock.androidproject.adapter.ViewHolder;
import com.selsarel.jihestock.androidproject.bean.GuideAnalysis;
import com.selsarel.jihestock.androidproject.bean.GuideAnalysisInfo;
import com.selsarel.jihestock.androidproject.bean.GuideResultInfo;
import com.selsarel.jihestock.androidproject.bean.GuideResultInfoBean;
import com.selsarel.jihestock.androidproject.bean.GuideStockInfo;
import com.selsarel.jihestock.androidproject.bean.GuideStrategyId;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 描述： 引导界面2
 */

public class Guide2Activity extends BaseActivity {

    private Context context;
    private Activity activity;

    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.ll_tab)
    LinearLayout llTab;
    @Bind(R.id.gv_strategy)
    GridView gvStrategy;
    @Bind(R.id.gv_stock)
    GridView gvStock;
    @Bind(R.id.tv_strategy_title)
    TextView tvStrategyTitle;
    @Bind(R.id.tv_stock_title)
    TextView tvStockTitle;
    @Bind(R.id.iv_loading)
    ImageView ivLoading;

    private StockAdapter stockAdapter;

    private StrategyAdapter strategyAdapter;

    private PostRequester apiRequest;

    private List<GuideAnalysis> analysisList;

    private List<RecommendStock> stockList;

    private RotateAnimation loadingAnimation;

    private List<String> strategyNames = new ArrayList<>();
    private List<String> stockNames = new ArrayList<>();

    private boolean isLogin;

    private StockDataSource stockDataSource;

    /**
     * Sent as selGuide. initState replaces it with the intent extra, which is null when that extra
     * was not passed.
     */
    private String guideSelection="";

    private Map<String, String> requestParams = new HashMap<>();

    /**
     * One flag per grid cell, all true at the start. The sizes match the exact list lengths 2 and
     * 3 that requestGuideData accepts, so a cell position indexes these arrays directly.
     */
    private boolean[] strategyChecked = {true, true};
    private boolean[] stockChecked = {true, true, true};

    /**
     * Filled from the checked flags when the bottom view is clicked, then written to storage.
     */
    private List<GuideStrategyId> selectedStrategies = new ArrayList<>();
    private List<RecommendStock> selectedStocks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide2);
        // Has to run before initState, which starts the spinner on ivLoading.
        ButterKnife.bind(this);
        context=this;
        activity=this;
        initState();
        initData();
        setupListeners();
    }

    private void setupListeners() {
        gvStrategy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Flips the flag for cell i and redraws so bindItem shows or hides the hook.
                // strategyAdapter is only set when two strategies arrived; otherwise the grid has
                // no cells to click.
                if (strategyChecked[i]) {
                    strategyChecked[i] = false;
                } else {
                    strategyChecked[i] = true;
                }
                strategyAdapter.notifyDataSetChanged();
            }
        });

        gvStock.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (stockChecked[i]) {
                    stockChecked[i] = false;
                } else {
                    stockChecked[i] = true;
                }
                stockAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        requestGuideData();
    }
    /**
     * 请求引导页数据
     */
    private void requestGuideData() {
        // Success, error and no network all hide the spinner. Error and no network check for null because
        // the views may already be unbound.
        apiRequest = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onSuccess(String result, int id) {
                // The spinner stops before parsing, so it is hidden even when the code is not 200.
                ivLoading.clearAnimation();
                ivLoading.setVisibility(View.GONE);
                GuideResultInfoBean data = JsonUtils.fromJson(result, GuideResultInfoBean.class);
                // Only code 200 with non-null data makes llTab visible and fills the grids.
                if (data.getCode()==200){
                    GuideResultInfo info = data.getData();
                    if (info!=null) {
                        llTab.setVisibility(View.VISIBLE);
                        GuideAnalysisInfo analysisVo = info.getAnalysisVo();
                        if (null != analysisVo) {
                            if (!TextUtils.isEmpty(analysisVo.getTitleName())) {
                                tvStrategyTitle.setText(analysisVo.getTitleName());
                            }
                            analysisList = analysisVo.getAnalysisResultList();
                            // The exact size check keeps list positions aligned with
                            // strategyChecked. Any other size leaves the grid without an adapter,
                            // and onClick then skips saving it; the stock list below follows the
                            // same rule with three entries.
                            if (analysisList != null && analysisList.size() == 2) {
                                strategyAdapter = new StrategyAdapter(context, analysisList, R.layout.item_guide_strategy_gv);
                                gvStrategy.setAdapter(strategyAdapter);
                            }
                        }

                        GuideStockInfo stockAndFundVo = info.getStockAndFundVo();
                        if (stockAndFundVo != null) {
                            if (!TextUtils.isEmpty(stockAndFundVo.getTitleName())) {
                                tvStockTitle.setText(stockAndFundVo.getTitleName());
                            }
                            stockList = stockAndFundVo.getAssessList();
                            if (stockList != null && stockList.size() == 3) {
                                stockAdapter = new StockAdapter(context, stockList, R.layout.item_guide_stock_gv);
                                gvStock.setAdapter(stockAdapter);
                            }
                        }
                    }

                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                if (ivLoading!=null){
                    ivLoading.clearAnimation();
                    ivLoading.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNoNetwork() {
                if (ivLoading!=null){
                    ivLoading.clearAnimation();
                    ivLoading.setVisibility(View.GONE);
                }
            }
        });
        apiRequest.setShowDialog(false);
        // HashMap accepts the null value stored in guideSelection when the extra was missing.
        requestParams.put("selGuide", guideSelection);
        // The token comes from sharedPreferences under access_token, or is an empty string when
        // none is stored.
        apiRequest.postWithToken(AppConfig.GUIDE_INFO, requestParams,sharedPreferences.getString("access_token",""), "");
    }

    /**
     * Builds a filled shape rounded only on its top-left and top-right corners. setCornerRadii
     * takes four x,y pairs in the order top-left, top-right, bottom-right, bottom-left, so the
     * first four values get the corner size converted from dp and the last four are 0.
     */
    public GradientDrawable createRoundedBackground(Context context, int corner, int color) {
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(color);
        bgDrawable.setCornerRadii(new float[]{DensityUtil.dip2px(context, corner),
                DensityUtil.dip2px(context, corner),
                DensityUtil.dip2px(context, corner),
                DensityUtil.dip2px(context, corner),
                0.0f,
                0.0f,
                0.0f,
                0.0f});
        return bgDrawable;
    }

    /**
     * Picks the icon by market code, ignoring case: SZ, HK and SH each get their own mipmap, and
     * any other non-null code gets the fund icon. A null code returns early and leaves the
     * ImageView as it was, so a reused cell keeps its earlier icon.
     */
    public void setStockIcon(String securityName, ImageView ivType) {
        if (securityName == null) {
            return;
        }
        if (securityName.equalsIgnoreCase("SZ")) {
            ivType.setImageDrawable(context.getResources().getDrawable(R.mipmap.shen_stock));
        } else if (securityName.equalsIgnoreCase("HK")) {
            ivType.setImageDrawable(context.getResources().getDrawable(R.mipmap.gang_stock));
        } else if (securityName.equalsIgnoreCase("SH")) {
            ivType.setImageDrawable(context.getResources().getDrawable(R.mipmap.hu_stock));
        } else {
            ivType.setImageDrawable(context.getResources().getDrawable(R.mipmap.fund));
        }
    }

    private class StrategyAdapter extends CommonAdapter<GuideAnalysis> {

        public StrategyAdapter(Context context, List<GuideAnalysis> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void bindItem(ViewHolder holder, GuideAnalysis info, int pos) {
            View view = holder.getConvertView();
            // Each cell is half of the screen width minus 83dp and half as tall as it is wide. For
            // example, a 1080px screen where 83dp converts to 249px gives (1080 - 249) / 2 = 415px
            // wide and 207px tall, using integer division.
            int imgWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 83.0F)) / 2;
            view.setLayoutParams(new AbsListView.LayoutParams(imgWidth, imgWidth / 2));
            holder.setText(R.id.tv_strategy_name, info.getAnalysisTypeName());
            holder.setText(R.id.tv_focus_num, info.getFollowName() + " " + info.getFollowCount());
            // pos indexes strategyChecked directly, which relies on the list holding exactly two
            // entries.
            if (strategyChecked[pos]) {
                holder.getView(R.id.iv_hook).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_hook).setVisibility(View.INVISIBLE);
            }

        }
    }

    private class StockAdapter extends CommonAdapter<RecommendStock> {

        public StockAdapter(Context context, List<RecommendStock> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void bindItem(ViewHolder holder, RecommendStock info, int position) {
            holder.setText(R.id.tv_price, CommonUtils.formatPrice(info.getConcreteType(), info.getLastPrice()));
            // A positive change gets an added plus sign on both the amount and the percent. Zero
            // and negative values are shown with no added sign.
            if (info.getUpOrDownPrice() > 0) {
                holder.setText(R.id.tv_apply, "+" +
                        CommonUtils.formatPrice(info.getConcreteType(), info.getUpOrDownPrice()) + " (+" + CommonUtils.formatPriceByMarket(info.getRecommendType(), info.getUpOrDown()) + "%)");
            } else {
                holder.setText(R.id.tv_apply, CommonUtils.formatPrice(info.getConcreteType(), info.getUpOrDownPrice()) + " (" + CommonUtils.formatPriceByMarket(info.getRecommendType(), info.getUpOrDown()) + "%)");
            }
            holder.setText(R.id.tv_name, info.getRecommendName());
            holder.setText(R.id.tv_type_num, info.getSecurityId());
            // The background color is chosen by the sign of the change, with zero getting its own
            // color, and uses the same 4dp top corners as every cell.
            if (info.getUpOrDownPrice() > 0) {
                holder.getView(R.id.ll_price).setBackgroundDrawable(createRoundedBackground(context, 4, Color.parseColor("#ee5e5e")));
            } else if (info.getUpOrDownPrice() < 0) {
                holder.getView(R.id.ll_price).setBackgroundDrawable(createRoundedBackground(context, 4, Color.parseColor("#7ED321")));
            } else {
                holder.getView(R.id.ll_price).setBackgroundDrawable(createRoundedBackground(context, 4, Color.parseColor("#bebebe")));
            }
            setStockIcon(info.getConcreteType(), (ImageView) holder.getView(R.id.iv_type));
            // position indexes stockChecked directly, which relies on the list holding exactly
            // three entries.
            if (stockChecked[position]) {
                holder.getView(R.id.iv_hook).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_hook).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Runs after bind because it starts the spinner on ivLoading. The linear interpolator gives
     * the rotation a constant speed.
     */
    private void initState() {
        isLogin = sharedPreferences.getBoolean("isLogin", false);
        stockDataSource = new OrmStockDataSource(context);
        if (getIntent()!=null){
            // getStringExtra returns null when selGuide was not passed, which replaces the empty
            // default.
            guideSelection=getIntent().getStringExtra("selGuide");
        }
        loadingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotating);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);
        ivLoading.startAnimation(loadingAnimation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttpUtils requests tagged with this activity before unbind nulls the views.
        // The error callbacks also guard against a null ivLoading.
        OkHttpUtils.getInstance().cancelTag(activity);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_bottom, R.id.tv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each list is saved only when its grid was built with the expected size. MainActivity
            // then starts, and both GuideActivity and this screen close.
            case R.id.rl_bottom:
                if (analysisList != null && analysisList.size() == 2) {
                    saveStrategies();
                }
                if (stockList != null && stockList.size() == 3) {
                    saveStocks();
                }
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                // GuideActivity.instance is a static reference that must be non-null when this
                // line runs.
                GuideActivity.instance.finish();
                activity.finish();
                break;
            case R.id.tv_left:
                // Closes only this screen and leaves GuideActivity open.
                finish();
                break;
        }
    }

    /**
     * Copies the checked entries in grid order; for example, flags true, false, true save entries
     * 0 and 2. When at least one entry is checked, it sets IsHaveData and stores the entries
     * through DaoUtils.saveAll. With none checked, nothing is written.
     */
    private void saveStocks() {
        for (int i = 0; i < stockChecked.length; i++) {
            if (stockChecked[i]) {
                selectedStocks.add(stockList.get(i));
            }
        }
        if (selectedStocks != null && !selectedStocks.isEmpty()) {
            sharedPreferences.edit().putBoolean("IsHaveData", true).commit();
            DaoUtils.saveAll(context, selectedStocks, RecommendStock.class);
        }
    }

    /**
     * Wraps each checked strategy's analysisId, turned into a String, in a GuideStrategyId. The
     * JSON array from Gson is stored under cache_strategy.
     */
    private void saveStrategies() {
        for (int i = 0; i < strategyChecked.length; i++) {
            if (strategyChecked[i]) {
                selectedStrategies.add(new GuideStrategyId("" + analysisList.get(i).getAnalysisId()));
            }
        }
        // With no strategy checked, nothing is written and any earlier cache_strategy value stays.
        // The pattern "\\\\" is the regex for one literal backslash, so every backslash in the
        // JSON is removed.
        if (selectedStrategies != null && !selectedStrategies.isEmpty()) {
            // backslashes are stripped from the serialized JSON before caching
            sharedPreferences.edit().putString("cache_strategy",
                    new Gson().toJson(selectedStrategies).replaceAll("\\\\", "")).commit();
        }
    }
}
