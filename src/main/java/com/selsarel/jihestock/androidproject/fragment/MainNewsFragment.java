/*
 * Shows a paged list of news items in a sticky-header list, fetched by POST with a page number,
 * and opens a tapped item in CommentsActivity. createView inflates and binds the views, initViews
 * prepares the load-more footer and list listeners, setListeners wires retry and pull-to-refresh,
 * and loadData requests the first page. Reaching the end of the list calls onLoadMore, which
 * raises pageNo and requests the next page. hideLoadMore ends that state so another page may be
 * requested.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.CommentsActivity;
import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.adapter.NewsMainAdapter;
import com.selsarel.jihestock.androidproject.bean.NewsMain;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.widgt.StickyList.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainNewsFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        StickyListHeadersListView.OnHeaderClickListener,
        StickyListHeadersListView.LoadMoreListener {


    @Bind(R.id.stickyList)
    StickyListHeadersListView stickyList;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;

    NewsMainAdapter adapter;
    List<NewsMain> newsList = new ArrayList<>();
    /**
     * Compared with 820 in onLoadMore; while it holds that value, no further page is requested.
     */
    int status;

    private PostRequester dataLoader;
    private LayoutInflater inflater;
    private ImageView loadMoreProgress;
    private TextView loadMoreText;
    RelativeLayout headerView, footerView;

    private RotateAnimation rotateAnimation;

    /**
     * Set when onLoadMore starts a request and cleared by hideLoadMore, so repeated end-of-list
     * callbacks send only one request at a time.
     */
    private boolean loadingMore = false;
    private long lastTime;

    /**
     * Page sent in every request; it starts at 1 and only onLoadMore raises it.
     */
    long pageNo = 1;

    /**
     * Reused for each request; loadData clears it first so only the current pageNo is sent.
     */
    private Map<String, String> params = new HashMap<>();

    public MainNewsFragment() {
        // Required empty public constructor
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_main_news, null);

        // initViews inflates the header and footer with this inflater, so createView must run
        // before initViews.
        this.inflater = inflater;

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected void initViews(View rootView) {

        // onLoadMore shows the footer's progress image and text, and hideLoadMore hides them.
        footerView = (RelativeLayout) inflater.inflate(R.layout.more_data, null);
        headerView = (RelativeLayout) inflater.inflate(R.layout.layout_header_main_news, null);
        loadMoreProgress = (ImageView) footerView
                .findViewById(R.id.loadmore_foot_progressbar);
        loadMoreText = (TextView) footerView.findViewById(R.id.loadmore_foot_text);

        stickyList.setOnItemClickListener(this);
        stickyList.setOnHeaderClickListener(this);
        stickyList.setLoadingMoreListener(this);


    }

    @Override
    protected void setListeners() {

        rlNoData.setOnClickListener(new MainNewsRetryListener(this));

        swipeLayout.setOnRefreshListener(new NewsRefreshListener(this));
    }

    @Override
    protected void loadData() {

        // onLoadMore checks this animation for null before starting it. The linear interpolator
        // keeps the spin at a constant speed instead of easing on each turn.
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.rotating);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);

        loadData(false, false);
    }

    void loadData(boolean loadMore, boolean showDialog) {

        // Each call builds a new requester whose callback receives the loadMore flag; showDialog
        // is passed straight to setShowDialog.
        dataLoader = new PostRequester(getActivity(), new NewsResponseCallback(this, loadMore));
        dataLoader.setShowDialog(showDialog);

        params.clear();
        // The page number is sent as a decimal string; for example, pageNo 3 becomes "3".
        params.put("pageNo", pageNo + "");

        dataLoader.post(AppConfig.findAnalysisNewsUrl, params, "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page record that onPause ends under the same name, so the two calls
        // stay paired.
        MobclickAgent.onPageStart("MainNewsScreen"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainNewsScreen");
    }

    @Override
    public void onHeaderClick(se.emilsjolander.stickylistheaders.StickyListHeadersListView l, View header,
                              int itemPosition, long headerId, boolean currentlySticky) {

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {

        // Position 0 opens nothing; any other position p opens newsList entry p - 1, so tapping
        // position 1 opens the first news item.
        if (position > 0) {
            MobclickAgent.onEvent(getContext(), "MineNewsSelect");

            Intent i = new Intent();
            i.setClass(getContext(), CommentsActivity.class);
            i.putExtra("h5url", newsList.get(position - 1).getUrl());
            i.putExtra("status", 2);
            i.putExtra("position", 0);
            i.putExtra("name", "新闻");
            i.putExtra("commentName", "");

            startActivity(i);
        }


    }


    @Override
    public void onLoadMore() {

        if (this.status != 820) {
            loadMoreProgress.setVisibility(View.VISIBLE);
            loadMoreText.setVisibility(View.VISIBLE);

            // The footer is shown on every call, but a page is raised and requested only when no
            // load is running. Example: with pageNo 1 and nothing loading, the call sets pageNo to
            // 2, marks loading and posts page 2. Further calls before hideLoadMore only keep the
            // footer visible.
            if (!loadingMore) {
                if (rotateAnimation != null) {
                    loadMoreProgress.startAnimation(rotateAnimation);
                }
                pageNo += 1;
                this.loadingMore = true;
                loadData(false, false);
            }
        }
    }

    public void hideLoadMore() {
        // 停止加载动画并隐藏底部加载提示
        loadMoreProgress.clearAnimation();
        loadMoreProgress.setVisibility(View.INVISIBLE);
        loadMoreText.setVisibility(View.INVISIBLE);
        // Clearing the flag lets the next onLoadMore request another page.
        this.loadingMore = false;
    }
}
