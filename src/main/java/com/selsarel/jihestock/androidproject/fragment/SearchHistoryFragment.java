/*
 * Shows the stored search history and the server's hot searches as tag layouts, and lets the user
 * clear the history. createView makes an OrmStockDataSource, and loadData fills the history tags
 * from it and then requests hot searches, whose reply goes to HotSearchCallback. Tag clicks go to
 * HistoryTagClickListener, and the delete text clears both the view and the stored History rows.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.History;
import com.selsarel.jihestock.androidproject.bean.TopQuery;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHistoryFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.rl_history)
    RelativeLayout rl_history;
    @Bind(R.id.tv_delete_history)
    TextView tv_delete_history;

    private Context context;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.flowlayout_search)
    TagFlowLayout flowlayout_search;
    @Bind(R.id.flowlayout_hot_search)
    TagFlowLayout flowlayout_hot_search;
    List<History> histories;
    private TagAdapter historyAdapter;
    TagAdapter hotAdapter;
    LayoutInflater inflater;

    private PostRequester apiRequest;

    /**
     * Raw map reused by loadHotSearch and cleared before each request, so the hot search post
     * carries no parameters.
     */
    private Map params = new HashMap<>();
    List<TopQuery> topQueries = new ArrayList<>();
    /**
     * fragment所绑定的Activity
     */
    private Activity activity;

    private StockDataSource historyStore;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_search_history, null);
        ButterKnife.bind(this, view);
        this.inflater = inflater;
        context = getActivity();
        activity = getActivity();
        historyStore = new OrmStockDataSource(getActivity());
        return view;
    }

    @Override
    protected void initViews(View view) {
        tv_delete_history.setOnClickListener(this);
    }

    @Override
    protected void setListeners() {
        flowlayout_search.setOnTagClickListener(new HistoryTagClickListener(this));
    }

    @Override
    protected void loadData() {
        // getHistory is called with 10; a null or empty result hides the history header and both
        // dividers, yet keeps flowlayout_search visible.
        histories = historyStore.getHistory(10);
        if (histories != null && histories.size() > 0) {
            rl_history.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else {
            rl_history.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            flowlayout_search.setVisibility(View.VISIBLE);
        }
        // The adapter is built even when histories is null or empty, so the tag layout always gets
        // one.
        historyAdapter = new HistoryTagAdapter(this,
                histories);
        // At most one history tag can be selected at a time.
        flowlayout_search.setMaxSelectCount(1);
        flowlayout_search.setAdapter(historyAdapter);
        loadHotSearch();
    }

    private void loadHotSearch() {
        // Each call makes a new PostRequester without a progress dialog and posts the cleared
        // params to the top query URL; HotSearchCallback gets the reply.
        apiRequest = new PostRequester(activity, new HotSearchCallback(this));
        params.clear();
        apiRequest.setShowDialog(false);
        apiRequest.post(AppConfig.findTopQueryUrl, params, "");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing hides the header, the dividers and the history tags, then deletes every
            // stored History row through DaoUtils and drops the in-memory list; a later loadData
            // rebuilds the tags from the now empty store.
            case R.id.tv_delete_history:
                // 删除历史搜索
                rl_history.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                flowlayout_search.setVisibility(View.GONE);
                DaoUtils.deleteAll(getActivity(), History.class);
                histories = null;
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing pairs onPageStart here with onPageEnd in onPause under the same
        // SearchHistoryScreen name.
        MobclickAgent.onPageStart("SearchHistoryScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchHistoryScreen");
    }

    public interface OnKeywordListener {
        void onKeywordSelected(String keyword);
    }

}
