/*
 * Shows a paged list of securities that match a query name within one market type, both read from
 * the launching Intent, and lets the user follow or unfollow entries. onCreate binds views, reads
 * the extras, installs the adapter over searchResults and sends page one, and each scroll to the
 * bottom sends the next page. Logged-in users hit a token-authenticated search endpoint, while
 * others hit one without a token that also carries the locally cached recommended stocks. Every
 * request replaces the single httpRequest field and refills the shared requestParams map, and
 * follow changes that arrive through onOptionalChanged update matching rows in place.
 */
package com.selsarel.jihestock.androidproject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.adapter.SearchSimpleStockAdapter;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.SearchStock;
import com.selsarel.jihestock.androidproject.event.AvatarListener;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.widgt.smoothListView.SmoothListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPageActivity extends BaseActivity implements View.OnClickListener,
        AvatarListener, SmoothListView.LoadMoreListener {

    /**
     * Intent extra keys read by readIntentExtras; the type value later selects both the market
     * code and the search hint.
     */
    public static final String QUERY_TYPE_KEY = "queryType";
    public static final String QUERY_NAME_KEY = "queryName";
    @Bind(R.id.iv_bake)
    ImageView iv_back;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.listview)
    SmoothListView smoothListView;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.iv_delete)
    ImageView iv_delete;
    @Bind(R.id.rl_no_search)
    RelativeLayout rl_no_search;
    StockDataSource stockDataSource;
    String queryName;
    int itemCount;
    /**
     * Passed to searchAdapter when it is built; onOptionalChanged edits entries here and then
     * calls notifyDataSetChanged.
     */
    List<SearchStock> searchResults = new ArrayList<>();
    Context context;
    /**
     * One-based page number sent with every request; onLoadMore increments it before posting.
     */
    int pageNo = 1;
    SearchSimpleStockAdapter searchAdapter;
    private Activity activity;
    private String queryType;
    private PostRequester httpRequest;
    /**
     * One map is reused by every request, so each request method clears it first; otherwise keys
     * from an earlier call, such as cacheStr, would be sent again.
     */
    private Map<String, String> requestParams = new HashMap<>();
    /**
     * Read once in onCreate from the "isLogin" preference, with false as the default; it picks the
     * endpoint for the first page and for every later page.
     */
    boolean loggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_page);
        // Views must be bound before readIntentExtras and setupAdapter use them. loggedIn and
        // stockDataSource must be set before setupAdapter, because it sends the first request.
        // setupAdapter must run before bindListeners, which uses searchAdapter.
        ButterKnife.bind(this);
        activity = this;
        context = this;
        loggedIn = sharedPreferences.getBoolean("isLogin", false);
        stockDataSource = new OrmStockDataSource(this);
        readIntentExtras();
        setupAdapter();
        bindListeners();
    }

    /**
     * Maps queryType to a short market code: XSHG gives SH, XSHE gives SZ, XHKG gives HK, and any
     * other value, such as FUND, falls through to F. queryType must be non-null, so
     * readIntentExtras has to run first.
     */
    public String getMarketCode() {
        return queryType.equals("XSHG")
                ? "SH" :
                queryType.equals("XSHE")
                ? "SZ" :
                queryType.equals("XHKG")
                ? "HK" :
                "F";
    }

    private void bindListeners() {
        smoothListView.setOnItemClickListener(new SearchPageItemClickListener(this));
        iv_delete.setOnClickListener(new ClearSearchClickListener(this));
        et_search.addTextChangedListener(new SearchTextWatcher(this));
        searchAdapter.setOnChangeOptionalListener(new FollowToggleCallback(this));
    }

    private void setupAdapter() {
        searchAdapter = new SearchSimpleStockAdapter(context, searchResults, R.layout.item_search_stock, "");
        smoothListView.setAdapter(searchAdapter);
        // Only the first page shows a progress dialog; onLoadMore passes false.
        if (loggedIn) {
            loadSearchPage(true);
        } else {
            loadRecommendPage(true);
        }
    }

    final void loadSearchPage(boolean showDialog) {
        // Each call builds a new PostRequester that replaces the previous one, and
        // SearchPageLoadCallback handles its response.
        httpRequest = new PostRequester(activity, new SearchPageLoadCallback(this));
        httpRequest.setShowDialog(showDialog);
        requestParams.clear();
        requestParams.put("queryName", queryName);
        requestParams.put("queryType", queryType);
        requestParams.put("pageNo", "" + pageNo);
        // Sends queryName, queryType and pageNo with the access token from preferences, or an
        // empty string when none is stored.
        httpRequest.postWithToken(AppConfig.findLoginPageByQueryNameUrl, requestParams, sharedPreferences.getString("access_token", ""),getResources().getString(R.string.searching));
    }

    final void loadRecommendPage(boolean showDialog) {
        // Unlike loadSearchPage, this path uses SearchPageRefreshCallback, adds the cached stocks
        // and posts without a token.
        httpRequest = new PostRequester(activity, new SearchPageRefreshCallback(this));
        httpRequest.setShowDialog(showDialog);
        requestParams.clear();
        requestParams.put("queryName", queryName);
        // Serializes every cached RecommendStock, HTML escaping off, so characters such as '<' and
        // '=' are sent as they are.
        requestParams.put("cacheStr", new GsonBuilder().disableHtmlEscaping().create().toJson(stockDataSource.getAll(RecommendStock.class)));
        requestParams.put("queryType", queryType);
        requestParams.put("pageNo", "" + pageNo);
        httpRequest.post(AppConfig.findPageByQueryNameUrl, requestParams, getResources().getString(R.string.searching));
    }

    private void readIntentExtras() {
        queryType = getIntent().getStringExtra(QUERY_TYPE_KEY);
        queryName = getIntent().getStringExtra(QUERY_NAME_KEY);
        // Besides reading the extras, this wires the back and cancel clicks, turns off
        // pull-to-refresh, turns on load-more with this activity as listener, and registers with
        // RxBus; onDestroy undoes that registration.
        cancel.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        smoothListView.setRefreshEnable(false);
        smoothListView.setLoadMoreEnable(true);
        smoothListView.setSmoothListViewListener(this);
        RxBus.getInstance().register(this);
        // The hint depends on queryType, so it can only be set after the extra is read.
        updateSearchHint();
    }

    private void updateSearchHint() {
        // FUND, XHKG, XSHG and XSHE each get their own hint; any other type keeps the hint from
        // the layout.
        if (queryType.equals("FUND")) {
            et_search.setHint(getString(R.string.search_f_hint));
        } else if (queryType.equals("XHKG")) {
            et_search.setHint(getString(R.string.search_hk_hint));
        } else if (queryType.equals("XSHG")) {
            et_search.setHint(getString(R.string.search_sh_hint));
        } else if (queryType.equals("XSHE")) {
            et_search.setHint(getString(R.string.search_sz_hint));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
            case R.id.iv_bake:
                finish();
                break;
        }
    }

    @Override
    public void onCountChanged(int selectionCount, String marketCode) {
        //do nothing
    }

    @Override
    public void onRefresh() {
        //do no fresh
    }

    @Override
    public void onReset() {
        //do nothing
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, so the first load-more after the initial
        // page 1 asks for page 2, and these later pages skip the progress dialog.
        pageNo++;
        if (loggedIn) {
            loadSearchPage(false);
        } else {
            loadRecommendPage(false);
        }
    }

    void followStock(final int i, SearchStock searchStock, String marketCode) {
        // Posts the stock's honey code and security type to the add-follow endpoint without a
        // dialog, and hands the row index i to UnfollowFailureCallback along with this activity.
        httpRequest = new PostRequester(activity, new UnfollowFailureCallback(this, i));
        httpRequest.setShowDialog(false);
        requestParams.clear();
        requestParams.put("followId", searchStock.getHoneyCode());
        requestParams.put("followType", searchStock.getSecType());
        httpRequest.postWithToken(AppConfig.addMyFollowUrl, requestParams, sharedPreferences.getString("access_token", ""),"");
    }

    final void unfollowStock(int position, SearchStock searchStock, String marketCode) {
        // Builds the same request as followStock, but sends it to the delete-follow endpoint and
        // hands position to FollowFailureCallback.
        httpRequest = new PostRequester(activity, new FollowFailureCallback(this, position));
        httpRequest.setShowDialog(false);
        requestParams.clear();
        requestParams.put("followId", searchStock.getHoneyCode());
        requestParams.put("followType", searchStock.getSecType());
        httpRequest.postWithToken(AppConfig.deleteMyFollowUrl, requestParams, sharedPreferences.getString("access_token", ""),"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the RxBus registration in readIntentExtras, and cancelTag then drops
        // OkHttp requests tagged with this activity.
        RxBus.getInstance().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onOptionalChanged(String marketCode, int position, boolean isFollow) {
        // Events for other market codes are ignored. position is one ahead of the list index, so
        // position 3 updates searchResults entry 2, and the whole list is then redrawn.
        if (marketCode.equals(getMarketCode())) {
            searchResults.get(position - 1).setMyfollow(isFollow);
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SearchPageScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchPageScreen");
        MobclickAgent.onPause(this);
    }
}
