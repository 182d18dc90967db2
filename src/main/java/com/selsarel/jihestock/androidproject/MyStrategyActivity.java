/*
 * Shows the strategy analyses the user follows in a swipe-menu list and lets an entry be deleted.
 * Each load posts an empty body with the stored token to the followed-list URL, and
 * StrategyLoadCallback handles the reply. onCreate loads with a progress dialog, and every later
 * onResume reloads without one. Menu, item and swipe handling live in separate listener classes
 * built with this activity. Refresh and load-more callbacks do nothing, and load-more is switched
 * off.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.adapter.StrategyAnalysisAdapter;
import com.selsarel.jihestock.androidproject.bean.StrategyAnalysis;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyStrategyActivity extends BaseActivity implements View.OnClickListener, SwipeMenuListView.LoadMoreListener {
    private int page = 1;
    Context context;
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.tv_article)
    TextView tv_article;
    @Bind(R.id.listview)
    SwipeMenuListView listView;
    StrategyAnalysisAdapter strategyAdapter;
    List<StrategyAnalysis> strategies;
    private int pendingPosition;
    private boolean firstLoad = true;
    private PostRequester request;
    private Map<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_strategy);
        // Binding must happen before initViews, which uses the bound left and listView fields.
        ButterKnife.bind(this);
        context = this;
        initViews();
        initLoad();
    }

    private void initLoad() {
        // Set before the first load and cleared by the first onResume, so every later onResume,
        // such as on returning from a detail screen, reloads without a dialog.
        firstLoad = true;
        loadStrategies(true);
    }

    /**
     * The params are cleared so that leftover delete fields are not sent; isDialog goes both to
     * the requester and to the callback.
     */
    private void loadStrategies(boolean isDialog) {
        request = new PostRequester(this, new StrategyLoadCallback(this, isDialog));
        request.setShowDialog(isDialog);
        params.clear();
        request.postWithToken(AppConfig.findAnalysisMyFollowListUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * Sends only the analysisId; StrategyDeleteCallback handles the reply.
     */
    void deleteAnalysis(String id) {
        request = new PostRequester(this, new StrategyDeleteCallback(this));
        request.setShowDialog(false);
        params.clear();
        params.put("analysisId", id);
        request.postWithToken(AppConfig.deleteAnalysisMyFollowUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * Load-more is switched off, so the list never calls onLoadMore; the swipe-menu items come
     * from StrategySwipeMenuCreator.
     */
    private void initViews() {
        left.setOnClickListener(this);
        listView.setLoadMoreEnable(false);
        listView.setSmoothListViewListener(this);
        StrategySwipeMenuCreator creator = new StrategySwipeMenuCreator(this);
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new StrategyMenuItemClickListener(this));
        listView.setOnItemClickListener(new StrategyItemClickListener(this));
        listView.setOnSwipeListener(new StrategySwipeListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume follows the onCreate load, so it only clears the flag instead of
        // loading twice.
        if (!firstLoad) {
            loadStrategies(false);
        } else {
            firstLoad = false;
        }
        MobclickAgent.onPageStart("MyStrategyScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyStrategyScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the views are unbound, so late callbacks do not
        // find bound fields.
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }

}
