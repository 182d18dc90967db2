/*
 * Lists a strategy's historically picked stocks, one page at a time, in a sticky-header list.
 * onCreate binds views; initViews then reads the login flag and the analysisTypeId extra and wires
 * the list's item-click and load-more listeners. initAnimation prepares the footer spinner and
 * fires the first page request. requestHistory posts analysisTypeId and pageNo with the stored
 * access token, each successful page is appended to stocks, and updateAdapter picks one of two
 * adapters by how many titles the server returned. Scrolling to the end calls onLoadMore, which
 * advances pageNo while pages remain; failures roll pageNo back or show the retry panel.
 */
package com.selsarel.jihestock.androidproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.adapter.StrategyStockHistoryFourAdapter;
import com.selsarel.jihestock.androidproject.adapter.StrategyStockHistoryThreeAdapter;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.bean.StrategyHistoryStock;
import com.selsarel.jihestock.androidproject.bean.StrategyHistoryStockBean;
import com.selsarel.jihestock.androidproject.bean.StrategyHistoryStockInfo;
import com.selsarel.jihestock.androidproject.bean.StrategyStock;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.widgt.StickyList.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 策略历史选股页
 */
public class StrategyStockHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener, StickyListHeadersListView.LoadMoreListener{
    private Context context;
    private Activity activity;
    private PostRequester request;
    private Map<String, String> titleMap;
    private int code;
    private StrategyHistoryStock stockPage;
    /**
     * Page count from the last response; onLoadMore stops requesting once pageNo reaches it, and
     * it stays 0 until a page arrives.
     */
    private long totalPage;
    /**
     * 1-based page to request next; it is incremented before a load-more request and decremented
     * again if that request fails.
     */
    private int pageNo = 1;
    private StrategyStockHistoryThreeAdapter threeAdapter;
    private StrategyStockHistoryFourAdapter fourAdapter;
    private StockDataSource optionalStockStore;
    private Map<String, String> params = new HashMap<>();
    @Bind(R.id.fl_strategy)
    FrameLayout flStrategy;
    /**
     * Grows with each loaded page and is never reassigned; both adapters receive this list object
     * when they are created.
     */
    private List<StrategyStock> stocks = new ArrayList<>();
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @Bind(R.id.stickyList)
    StickyListHeadersListView stickyList;
    @Bind(R.id.tv_no_msg)
    TextView tvNoMsg;
    @Bind(R.id.rl_not_data)
    LinearLayout rlNotData;
    private RelativeLayout footerView;
    private LayoutInflater inflater;
    private String analysisTypeId;
    private ImageView footerProgress;
    private TextView footerText;
    /**
     * Set while a load-more request is in flight so that repeated onLoadMore calls don't stack
     * requests; only hideFooter clears it.
     */
    private boolean loadingMore = false;
    private RotateAnimation rotateAnimation;
    /**
     * Read once in initViews; in onItemClick it decides whether the optional flag comes from the
     * local store.
     */
    private boolean isLogin;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_stock_history);
        ButterKnife.bind(this);
        activity = this;
        context = this;
        inflater = LayoutInflater.from(context);
        initViews();
        initAnimation();
        initExtras();
    }

    private void initExtras() {

    }

    private void initAnimation() {
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                context, R.anim.rotating);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        // The first page request starts here, after initViews has set analysisTypeId and after
        // rotateAnimation is ready for later load-more calls.
        requestHistory(true);
    }

    /**
     * initViews
     */
    private void initViews() {
        isLogin = sharedPreferences.getBoolean("isLogin",false);
        optionalStockStore = new OrmStockDataSource(this);
        analysisTypeId = getIntent().getStringExtra("analysisTypeId");
        // Inflated once here with no parent, and only added to the list when the first adapter is
        // created in updateAdapter.
        footerView = (RelativeLayout) inflater.inflate(R.layout.more_data, null);
        footerProgress = (ImageView) footerView.findViewById(R.id.loadmore_foot_progressbar);
        footerText = (TextView) footerView.findViewById(R.id.loadmore_foot_text);
        stickyList.setOnItemClickListener(this);
        //执行加载更多
        stickyList.setLoadingMoreListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.left, R.id.rl_no_data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;

            case R.id.rl_no_data:
                // A retry from the no-data panel restarts at page 1 with the loading dialog shown.
                pageNo = 1;
                rlNoData.setVisibility(View.GONE);
                requestHistory(true);
                break;
        }
    }

    /**
     * request history
     */
    private void requestHistory(boolean flag) {
        // Each call replaces request with a new requester whose callback reads pageNo and stocks
        // when the response arrives, not when the request was sent.
        request = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load-more undoes its page increment, e.g. pageNo 3 drops back to 2, so
                // the next scroll asks for page 3 again; page 1 needs no rollback.
                if(pageNo > 1){
                    pageNo--;
                    hideFooter();
                }
                // The retry panel only appears when no rows have loaded yet; otherwise the rows
                // already shown stay.
                if((stocks == null || stocks.size() == 0) && rlNoData != null){
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(String result, int id) {
                StrategyHistoryStockBean bean = JsonUtils.fromJson(result, StrategyHistoryStockBean.class);
                code = bean.getCode();
                if(bean.getCode() == 200){
                    StrategyHistoryStockInfo info = bean.getData();
                    if(info != null){
                        titleMap = info.getTitleMap();
                        stockPage = info.getStockPage();
                        if(stockPage != null){
                            totalPage = stockPage.getTotalPage();
                            // Results are appended, not replaced, so page 2 rows follow page 1
                            // rows; addAll would throw if getResults returned null.
                            stocks.addAll(stockPage.getResults());
                            // stocks is never null, so this branch is taken unless every page so
                            // far has come back empty.
                            if(stocks != null && !stocks.isEmpty()){
                                updateAdapter();
                            }else{
                               hideFooter();
                            }
                        }else{
                            // A missing stock page on page 1 shows the empty-result layout
                            // rlNotData, which is separate from the retry panel rlNoData.
                            if(pageNo == 1){
                                rlNotData.setVisibility(View.VISIBLE);
                            }
                            hideFooter();
                        }
                    }else{
                        hideFooter();
                    }
                }else{
                    hideFooter();
                    // A non-200 code shows the retry panel only on the first page, and only while
                    // no rows are loaded.
                    if(pageNo == 1 && stocks.isEmpty() && rlNoData != null){
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNoNetwork() {
                if(pageNo > 1){
                    pageNo--;
                    hideFooter();
                }
                //重新加载
                if((stocks == null || stocks.size() == 0) && rlNoData != null){
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }
        });
        request.setShowDialog(flag);
        // params is shared across calls, so it is cleared before the two keys are set; pageNo is
        // sent as a decimal string.
        params.clear();
        params.put("analysisTypeId", analysisTypeId);
        params.put("pageNo", pageNo + "");
        request.postWithToken(AppConfig.STRATEGY_HISTORY_STOCK, params,
                sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * 更新adapter
     */
    private void updateAdapter() {
        // The size of titleMap picks the row layout: 2 titles use StrategyStockHistoryThreeAdapter
        // with item_strategy_stock_three, and 3 titles use StrategyStockHistoryFourAdapter with
        // item_strategy_stock_four; a null map or any other size leaves the list unchanged.
        if(titleMap != null ){
            if(titleMap.size() == 2){
                if(threeAdapter == null){
                    // The footer is added once, when the adapter is first created; later pages
                    // reuse the adapter and only refresh it.
                    stickyList.addFooterView(footerView);
                    threeAdapter = new StrategyStockHistoryThreeAdapter(context,stocks,R.layout.item_strategy_stock_three,titleMap);
                    stickyList.setAdapter(threeAdapter);
                }else{
                    // Hiding the footer also clears loadingMore, which lets the next onLoadMore
                    // request the following page.
                    hideFooter();
                    threeAdapter.notifyDataSetChanged();
                }
            }else  if(titleMap.size() == 3){
                if(fourAdapter == null){
                    stickyList.addFooterView(footerView);
                    fourAdapter = new StrategyStockHistoryFourAdapter(context,stocks,R.layout.item_strategy_stock_four,titleMap);
                    stickyList.setAdapter(fourAdapter);
                }else{
                    hideFooter();
                    fourAdapter.notifyDataSetChanged();
                }
            }
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("StrategyStockHistoryScreen");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("StrategyStockHistoryScreen");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past stocks.size() are ignored, so a tap outside the stock rows does
        // nothing.
        if(position < stocks.size()){
            Intent intent = new Intent();
            // Stock type HK, in any case, or security type IDX opens StockDetailActivity; every
            // other stock opens StockNewDetailActivity.
            if("HK".equalsIgnoreCase(stocks.get(position).getStockType().toUpperCase()) || "IDX".equals(stocks.get(position).getSecurityType())){
                intent.setClass(context, StockDetailActivity.class);
            }else{
                intent.setClass(context, StockNewDetailActivity.class);
            }
            // Logged-in users always get isOptional false here; logged-out users get the result of
            // the local store's isRecommended for the stock code.
            if (isLogin) {
                intent.putExtra("isOptional", false);
            } else {
                // 未登录时从本地自选中判断
                boolean isOptional = false;
                isOptional = optionalStockStore.isRecommended(stocks.get(position).getStockCode());
                intent.putExtra("isOptional", isOptional);
            }
            intent.putExtra("status", 0);
            intent.putExtra("type", stocks.get(position).getStockType().toUpperCase());
            intent.putExtra("fundCode", stocks.get(position).getStockCode());
            intent.putExtra("securityType",stocks.get(position).getSecurityType());
            startActivity(intent);
        }
    }


    @Override
    public void onLoadMore() {
        // Example: with totalPage 3, calls at pageNo 1 and 2 fetch pages 2 and 3, and at pageNo 3
        // nothing happens; before the first response totalPage is 0, so no load-more fires.
        if(pageNo < totalPage) {
            // The footer is shown even while a request is in flight; only the request itself is
            // guarded by loadingMore.
            footerProgress.setVisibility(View.VISIBLE);
            footerText.setVisibility(View.VISIBLE);
            if(!loadingMore){
                if(rotateAnimation != null){
                    footerProgress.startAnimation(rotateAnimation);
                }
                // pageNo is advanced before sending because requestHistory copies it into params.
                pageNo ++;
                loadingMore = true;
                requestHistory(false);
            }
        }
    }

    /**
     * Stops the spinner, hides the footer's progress image and text, and re-enables onLoadMore by
     * clearing loadingMore.
     */
    public void hideFooter() {
        footerProgress.clearAnimation();
        footerProgress.setVisibility(View.INVISIBLE);
        footerText.setVisibility(View.INVISIBLE);
        loadingMore = false;
    }
}
