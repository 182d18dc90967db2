/*
 * Shows a stock watch list whose contents and panels depend on whether the user is logged in.
 * createView inflates and binds the layout and opens the local repository. initViews then reads
 * the login and data flags from sharedPreferences and loads the cached filter entries and stocks.
 * It picks the list panel or the empty panel, fires the matching server request, builds the
 * header, footers, adapter and type-filter popup, and subscribes to the RxBus events. The listener
 * helpers each receive this fragment and work on its shared fields. onPause and most clicks set
 * needRefresh, and onResume uses it to refresh the list once. switchFilter re-sorts the list from
 * the repository.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.EditorOptionalActivity;
import com.selsarel.jihestock.androidproject.H5WebviewActivity;
import com.selsarel.jihestock.androidproject.LoginActivity;
import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.SearchActivity;
import com.selsarel.jihestock.androidproject.adapter.TravelingAdapter;
import com.selsarel.jihestock.androidproject.bean.FilterData;
import com.selsarel.jihestock.androidproject.bean.FilterStockEntity;
import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;
import com.selsarel.jihestock.androidproject.bean.LoginCustom;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.event2.FlagEvent;
import com.selsarel.jihestock.androidproject.event2.StateEvent;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.event.SubscriptionManager;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.widgt.FilterView;
import com.selsarel.jihestock.androidproject.widgt.HeaderFilterViewView;
import com.selsarel.jihestock.androidproject.widgt.OptionalFooterView;
import com.selsarel.jihestock.androidproject.widgt.StockFooterView;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class MainOptionalFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for LoginActivity; onActivityResult only handles results carrying this code.
     */
    static final int REQUEST_CODE_LOGIN = 0x321;
    @Bind(R.id.listview)
    ListView smoothListView;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.fl_home)
    FrameLayout flHome;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_login_desc)
    TextView tvLoginDesc;
    @Bind(R.id.iv_optional_add)
    ImageView ivOptionalAdd;
    @Bind(R.id.rl_home)
    RelativeLayout rlHome;
    @Bind(R.id.pop_bg)
    View pop_bg;
    @Bind(R.id.fv_top_filter)
    FilterView fvTopFilter;
    @Bind(R.id.line_shadow_bottom)
    View lineShadowBottom;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    Context context;
    Activity activity;
    private View headerView;
    private OptionalFooterView optionalFooterView;
    HeaderFilterViewView headerFilterView;
    StockFooterView stockFooterView;
    TravelingAdapter adapter;
    PopupWindow popupWindow;
    FilterData filterData;
    LoginCustom loginCustom;
    StockDataSource repository;
    HashMap<String, String> requestParams = new HashMap<>();
    List<HomeStockEntitys> stockList = new ArrayList<>();
    List<FilterStockEntity> filterStocks = new ArrayList<>();
    Map filterParams = new HashMap<>();
    /**
     * These flags are set from sharedPreferences in initViews. onResume compares isLogin with the
     * current stored value, so it is a snapshot taken when the view was built.
     */
    boolean isFirst;
    boolean isLogin;
    boolean hasData;
    boolean isLoading;
    /**
     * Set by onPause and onClick, then consumed and cleared in onResume.
     */
    boolean needRefresh;
    TagAdapter tagAdapter;
    TagFlowLayout tagFlowLayout;
    /**
     * Holds the active sort for column 1; switchFilter cycles it through 0, 1, 2 and resets
     * sortIndex2 to 0.
     */
    int selectedPosition;
    int firstChildTop;
    /**
     * sortIndex2 does the same for column 2, so at most one of the two sort indices is nonzero.
     */
    int sortIndex1, sortIndex2, secondChildTop, lastSelectedPosition;
    View secondChildView;
    View firstChildView;
    boolean stickyVisible = false;
    boolean isScrollIdle = true;
    int topThreshold = 0;
    /**
     * This default is overwritten in initViews with the list's header count minus one.
     */
    int headerPosition = 2;
    LayoutInflater inflater;
    int firstChildHeight = 130;
    private PostRequester apiRequest;
    private Subscription loginSubscription;
    private Subscription stockChangeSubscription;
    boolean isPaused = false;
    /**
     * The handler is given this fragment when it is created.
     */
    Handler handler = new MainOptionalHandler(this);

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated without a parent. ButterKnife.bind then fills every @Bind field,
        // which initViews relies on.
        View view = inflater.inflate(R.layout.fragment_main_optional, null);
        ButterKnife.bind(this, view);
        this.inflater = inflater;
        context = getContext();
        activity = getActivity();
        // The repository must exist before initViews, because setupInitialState reads the cached
        // filters and stocks from it.
        repository = new OrmStockDataSource(context);
        return view;
    }

    @Override
    protected void initViews(View view) {
        fvTopFilter.setVisibility(View.INVISIBLE);
        lineShadowBottom.setVisibility(View.INVISIBLE);
        // Any key that is absent reads as false, so a device with no stored flags takes the
        // not-first branch of setupInitialState.
        isLogin = sharedPreferences.getBoolean("isLogin", false);
        isFirst = sharedPreferences.getBoolean("IsFirst", false);
        hasData = sharedPreferences.getBoolean("IsHaveData", false);
        tvLogin.setOnClickListener(this);
        ivOptionalAdd.setOnClickListener(this);
        ivEditor.setOnClickListener(this);
        // Must run before the filter views are built, since it creates filterData, which
        // fvTopFilter.setData and headerFilterView.fillView consume.
        setupInitialState();

        // 初始化FooterView
        stockFooterView = new StockFooterView(activity, isLogin);
        stockFooterView.fillView("", smoothListView);
        fvTopFilter.setData(activity, filterData);
        headerFilterView = new HeaderFilterViewView(activity);
        headerFilterView.fillView(filterData, smoothListView);
        optionalFooterView = new OptionalFooterView(activity, isLogin);
        optionalFooterView.fillView("", smoothListView);
        headerView = headerFilterView.getFilterView();
        // The adapter starts with the stockList loaded by setupInitialState; switchFilter later
        // swaps the items through replaceItems.
        adapter = new TravelingAdapter(context, stockList, false, isLogin);
        smoothListView.setAdapter(adapter);
        // For example, if the fills above leave three header views on the list, headerPosition
        // becomes 2.
        headerPosition = smoothListView.getHeaderViewsCount() - 1;
        // The popup needs the inflater from createView and the filterStocks loaded by
        // setupInitialState.
        setupPopupWindow();
        pop_bg.setOnClickListener(this);
        subscribeEvents();
    }

    private void setupInitialState() {
        // 读取本地数据
        filterStocks = repository.getFilterEntities(isLogin);
        filterData = new FilterData();
        filterData.setStockEntities(filterStocks);
        stockList = repository.getHomeStocks(isLogin);

        // isFirst with hasData shows the list panel and refreshes it from the server. isFirst
        // without data shows the empty panel with the login prompt. Not isFirst shows the empty
        // panel, the prompt, and requests the level 0 list.
        if (isFirst) {
            if (hasData) {
                // 有本地数据，刷新请求数据
                flHome.setVisibility(View.VISIBLE);
                rlHome.setVisibility(View.GONE);
                // 判断是否有登录
                if (isLogin) {
                    // Logged-in users refresh their followed list with the token; guests upload
                    // their stored recommendations instead.
                    requestStockList(0);
                } else {
                    uploadRecommendList(0);
                }
            } else {
                // 没有本地数据
                flHome.setVisibility(View.GONE);
                rlHome.setVisibility(View.VISIBLE);
                filterParams.clear();
                // At this point loginCustom has not been loaded yet, so a logged-in user gets the
                // prompt hidden and a guest gets the default login text.
                updateLoginPrompt();
            }
        } else {
            flHome.setVisibility(View.GONE);
            rlHome.setVisibility(View.VISIBLE);
            filterParams.clear();
            updateLoginPrompt();
            // 请求一次列表
            requestParams.clear();
            requestParams.put("level", "0");
            requestFilteredStocks(requestParams);
        }
    }

    @Override
    protected void setListeners() {
        // Every listener receives this fragment and uses objects built in initViews (footers,
        // header filter view, adapter), so they must already exist.
        smoothListView.setOnItemClickListener(new OptionalItemClickListener(this));

        stockFooterView.getContentView().setOnClickListener(new OptionalNoticeClickListener(this));
        fvTopFilter.setOnItemCategoryClickListener(new OptionalFilterSelectListener(this));
        fvTopFilter.setOnFilterClickListener(new OptionalScrollFilterListener(this));
        headerFilterView.setOnFilterClickListener(new OptionalHeaderFilterListener(this));
        adapter.setListener(new OptionalTravelingToggleListener(this));

        optionalFooterView.getContentView().setOnClickListener(new AddOptionClickListener(this));
        swipeLayout.setOnRefreshListener(new OptionalRefreshListener(this));
        smoothListView.setOnScrollListener(new OptionalScrollListener(this));
    }


    @Override
    protected void loadData() {
        // Only logged-in users fetch the server-configured prompt; guests keep the fixed login
        // text set by updateLoginPrompt.
        if (isLogin) {
            requestOptionalStocks();
        }
    }

    /**
     * 订阅事件总线
     */
    final void subscribeEvents() {
        // Earlier subscriptions are removed first, so calling this again does not leave two
        // registrations of each kind.
        SubscriptionManager.removeSubscription(loginSubscription);
        SubscriptionManager.removeSubscription(stockChangeSubscription);
        // FlagEvent items pass through OptionalIdentityFunc before reaching
        // OptionalDataSubscriber; StateEvent items take the matching filter pair on the next line.
        loginSubscription = RxBus.getInstance().observe(FlagEvent.class).map(new OptionalIdentityFunc(this)).subscribe(new OptionalDataSubscriber(this));
        stockChangeSubscription = RxBus.getInstance().observe(StateEvent.class).map(new OptionalFilterIdentityFunc(this))
                .subscribe(new OptionalFilterSubscriber(this));
        SubscriptionManager.addSubscription(loginSubscription);
        SubscriptionManager.addSubscription(stockChangeSubscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls all bound view fields, and the two bus subscriptions are removed along
        // with the view they update.
        ButterKnife.unbind(this);
        SubscriptionManager.removeSubscription(loginSubscription);
        SubscriptionManager.removeSubscription(stockChangeSubscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainOptionalScreen");
        if (needRefresh) {
            // The refresh happens only if the login state is unchanged since initViews. For
            // example, if isLogin is false but the stored flag is now true, neither request runs,
            // yet needRefresh is still cleared.
            if (isLogin && sharedPreferences.getBoolean("isLogin", false)) {
                requestStockList(1);
            } else if (!isLogin && !sharedPreferences.getBoolean("isLogin", false)) {
                uploadRecommendList(1);
            }
            needRefresh = false;
        }

    }

    @Override
    public void onPause() {
        // Leaving the screen marks the list stale, so the next onResume refreshes it.
        needRefresh = true;
        super.onPause();
        MobclickAgent.onPageEnd("MainOptionalScreen");
    }

    @Override
    public void onClick(View v) {
        // Every click marks the list for refresh on the next resume, including a tap that only
        // dismisses the popup.
        needRefresh = true;
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.pop_bg:
                // pop_bg is the overlay shown by showFilterPopup; tapping it closes the popup and
                // hides the overlay again.
                popupWindow.dismiss();
                pop_bg.setVisibility(View.GONE);
                break;

            // 没有登录点击跳转登录页面
            case R.id.tv_login:
                needRefresh = true;
                // A logged-in user opens the configured button URL in H5WebviewActivity, but only
                // after loginCustom has been loaded; until then the tap does nothing.
                if (isLogin) {
                    if (loginCustom != null) {
                        intent.setClass(context, H5WebviewActivity.class);
                        requestParams.clear();
                        requestParams.put("title", "");
                        requestParams.put("url", loginCustom.getButtonUrl());
                        requestParams.put("content", "");
                        intent.putExtra("params", requestParams);
                        startActivity(intent);
                    }
                } else {
                    intent.setClass(context, LoginActivity.class);
                    // Started for a result so that the returned score can be shown in
                    // onActivityResult.
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                }
                break;

            case R.id.iv_optional_add:
                needRefresh = true;
                MobclickAgent.onEvent(context, "OptionSearch");
                intent.setClass(context, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_editor:
                intent.setClass(context, EditorOptionalActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_LOGIN == requestCode) {
            switch (resultCode) {
                // Only result code 201 is handled, and the dialog shows only when a nonempty
                // scoreNum came back; every other result code is ignored.
                case 201:
                    if (!TextUtils.isEmpty(data.getStringExtra("scoreNum"))) {
                        CommonUtils.showGoldWinDialog(context, 3, data.getStringExtra("scoreNum"));
                    }
                    break;
            }
        }
    }

    final void requestOptionalStocks() {
        // Each request creates a new PostRequester in apiRequest, and its callback gets this
        // fragment. A missing token is sent as an empty string.
        apiRequest = new PostRequester(activity, new LoginInfoCallback(this));
        apiRequest.setShowDialog(false);
        requestParams.clear();
        apiRequest.postWithToken(AppConfig.findLoginCustomUrl, requestParams, sharedPreferences.getString("access_token", ""), "");
    }

    final void uploadRecommendStocks() {
        // Posts to the same followed-list URL as requestStockList, but sends the stored
        // recommendations, and OptionalPostCallback handles the reply.
        apiRequest = new PostRequester(activity, new OptionalPostCallback(this));
        apiRequest.setShowDialog(false);
        requestParams.clear();
        // This is the JSON of every stored RecommendStock. HTML escaping is off, so characters such
        // as '<' and '=' are sent as they are.
        requestParams.put("assessRecommendStrs", new GsonBuilder().disableHtmlEscaping().create().toJson(repository.getAll(RecommendStock.class)));
        apiRequest.postWithToken(AppConfig.findMyFollowListUrl, requestParams, sharedPreferences.getString("access_token", ""), "");
    }

    void uploadRecommendList(int i) {
        // Guest refresh: it posts without a token and sends the stored recommendations under a
        // different key than uploadRecommendStocks.
        apiRequest = new PostRequester(activity, new OptionalStockRequestCallback(this));
        requestParams.clear();
        requestParams.put("assessRecommendListVoList", new GsonBuilder().disableHtmlEscaping().create().toJson(repository.getAll(RecommendStock.class)));
        apiRequest.setShowDialog(false);
        apiRequest.post(AppConfig.notLoggedRefreshDataListUrl, requestParams, "");
    }

    final void requestStockList(int index) {
        // Logged-in refresh: it sends empty params plus the stored token, and
        // OptionalNoLoginRequestCallback handles the response.
        apiRequest = new PostRequester(activity, new OptionalNoLoginRequestCallback(this));
        apiRequest.setShowDialog(false);
        requestParams.clear();
        apiRequest.postWithToken(AppConfig.findMyFollowListUrl, requestParams, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * 请求列表
     */
    private void requestFilteredStocks(Map<String, String> params) {
        // The given params are posted as they are, without a token.
        apiRequest = new PostRequester(activity, new OptionalRecommendCallback(this));
        apiRequest.setShowDialog(false);
        apiRequest.post(AppConfig.findAssessListUrl, params, "");
    }

    /**
     * 初始化PopupWindow
     */
    private void setupPopupWindow() {
        View contentView = inflater.inflate(R.layout.select_stock_popu_layout, null);
        // The popup spans the full width and is only as tall as its content.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagFlowLayout = (TagFlowLayout) contentView.findViewById(R.id.id_flowlayout);
        // This first adapter is replaced by an OptionalTypeTagAdapter each time showFilterPopup
        // runs.
        tagAdapter = new OptionalFilterTagAdapter(this, filterStocks);
        // Only one tag can be selected at a time.
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new OptionalTagClickListener(this));
        // A background drawable is set so that outside touches reach the popup and can dismiss it
        // on platform versions that need one for this.
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.bg_color_tra));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
    }

    final void showFilterPopup() {
        // A fresh adapter over the current filterStocks is built on every show, so the tags match
        // the latest list.
        tagAdapter = new OptionalTypeTagAdapter(this, filterStocks);
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setAdapter(tagAdapter);
        // Anchored below the header filter view taken in initViews; the pop_bg overlay stays
        // visible until it is tapped.
        popupWindow.showAsDropDown(headerView);
        pop_bg.setVisibility(View.VISIBLE);
    }

    /**
     * 更新请求列表参数
     */
    void updateFilterParams(FilterStockEntity filter) {
        // Cleared first, so only one type filter applies. "全部" (all) leaves the map empty, and
        // "开放型基金" is sent as "基金"; for example, picking "开放型基金" yields {concreteTypeName: 基金}.
        // switchFilter passes this map to queryHomeStocks.
        filterParams.clear();
        if (!filter.getTypeName().equals("全部")) {
            if (filter.getTypeName().equals("开放型基金")) {
                filterParams.put("concreteTypeName", "基金");
            } else {
                filterParams.put("concreteTypeName", filter.getTypeName());
            }
        }
    }

    /**
     * 解析行情类型
     */
    public String resolveMarketType(HomeStockEntitys stockEntitys) {
        String concreteType;
        // Logged-in entries carry their data in getStocks and guest entries in getRecommendStocks,
        // so the source follows isLogin.
        if (isLogin) {
            concreteType = stockEntitys.getStocks().getConcreteType();
        } else {
            concreteType = stockEntitys.getRecommendStocks().getConcreteType();
        }
        // SZ, HK and SH are returned unchanged, and every other code collapses to "F"; a null code
        // would throw here.
        if (concreteType.equals("SZ") || concreteType.equals("HK") || concreteType.equals("SH")) {
        } else {
            concreteType = "F";
        }
        return concreteType;
    }

    /**
     * 更新登录提示条
     */
    final void updateLoginPrompt() {
        // A logged-in user sees the prompt only when loginCustom is loaded and isShow is true,
        // using its button name and speak text; a guest always sees the fixed login strings.
        if (isLogin) {
            // 登录
            if (null != loginCustom && loginCustom.isShow()) {
                tvLogin.setVisibility(View.VISIBLE);
                tvLoginDesc.setVisibility(View.VISIBLE);
                tvLogin.setText(loginCustom.getButtonName());
                tvLoginDesc.setText(loginCustom.getSpeak());
            } else {
                tvLogin.setVisibility(View.GONE);
                tvLoginDesc.setVisibility(View.GONE);
            }
        } else {
            // 游客
            tvLogin.setVisibility(View.VISIBLE);
            tvLoginDesc.setVisibility(View.VISIBLE);
            tvLogin.setText(getResources().getString(R.string.login));
            tvLoginDesc.setText(getResources().getString(R.string.login_immediately_synchronization));
        }
    }

    public void switchFilter(int position, boolean isScroll) {
        // Position 0 is the category column and only resets its status to -1; the top bar is
        // updated only when isScroll is set. Any position other than 0, 1 or 2 is ignored.
        switch (position) {
            case 0:
                if (isScroll) {
                    fvTopFilter.updateStatus(position, -1);
                }
                headerFilterView.onStatusChanged(position, -1);
                break;
            case 1:
                // Cycles 0→1→2→0 and zeroes the other index. For example, with sortIndex1 at 2, a
                // tap gives 0 for both. Both filter views are updated for both columns so they
                // stay in step, and the list is re-queried with the current filterParams.
                sortIndex1++;
                sortIndex1 %= 3;
                sortIndex2 = 0;
                fvTopFilter.updateStatus(position, sortIndex1);
                fvTopFilter.updateStatus(2, sortIndex2);
                headerFilterView.onStatusChanged(position, sortIndex1);
                headerFilterView.onStatusChanged(2, sortIndex2);
                stockList = repository.queryHomeStocks(isLogin, filterParams, sortIndex1, sortIndex2);
                adapter.replaceItems(stockList);
                break;
            case 2:
                sortIndex2++;
                sortIndex2 %= 3;
                sortIndex1 = 0;
                fvTopFilter.updateStatus(position, sortIndex2);
                fvTopFilter.updateStatus(1, sortIndex1);
                headerFilterView.onStatusChanged(position, sortIndex2);
                headerFilterView.onStatusChanged(1, sortIndex1);
                stockList = repository.queryHomeStocks(isLogin, filterParams, sortIndex1, sortIndex2);
                adapter.replaceItems(stockList);
                break;
        }
    }
}
