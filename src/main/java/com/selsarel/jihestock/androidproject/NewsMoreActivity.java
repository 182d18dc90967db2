/*
 * Shows a paged news list for one stock and news type, both taken from the launching intent, under
 * the title "commentName-stockName". Each load posts secId, pageNo and type without a token, and
 * NewsLoadCallback handles the reply. The first page loads during onCreate with a dialog. Each
 * onLoadMore advances the page and loads the next one without a dialog.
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
import com.selsarel.jihestock.androidproject.adapter.NewsAdapter;
import com.selsarel.jihestock.androidproject.bean.News;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.widgt.smoothListView.SmoothListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsMoreActivity extends BaseActivity implements View.OnClickListener, SmoothListView.LoadMoreListener {
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.listview)
    SmoothListView smoothListView;
    int totalCount;
    int page = 1;
    NewsAdapter newsAdapter;
    Context context;
    /**
     * This same list instance is given to the adapter in setupList.
     */
    List<News> newsList = new ArrayList<News>();
    String commentName, stockName;
    private String stockCode;
    private String newsType;
    private PostRequester request;
    private Map<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anna_more);
        ButterKnife.bind(this);
        context = this;
        // Must run before setupList, because loadNews reads stockCode and newsType that are set
        // here.
        readIntentData();
        setupList();
        initListener();
    }

    private void initListener() {
        smoothListView.setOnItemClickListener(new NewsMoreItemClickListener(this));
    }

    private void setupList() {
        newsAdapter = new NewsAdapter(context, newsList, R.layout.item_stock_detail_news_list);
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setRefreshEnable(false);
        smoothListView.setAdapter(newsAdapter);
        loadNews(true);
    }

    /**
     * The page number is sent as text, for example page 3 becomes "3". A null stockCode or
     * newsType is put into the map as is.
     */
    private void loadNews(boolean dialog) {
        request = new PostRequester(this, new NewsLoadCallback(this));
        request.setShowDialog(dialog);
        params.clear();
        params.put("secId", stockCode);
        params.put("pageNo", page + "");
        params.put("type", newsType);
        request.post(AppConfig.newsListUrl, params, "");
    }

    /**
     * A missing extra leaves its field null, and string concatenation then shows it as "null" in
     * the title.
     */
    private void readIntentData() {
        if (getIntent() != null) {
            commentName = this.getIntent().getStringExtra("commentName");
            stockName = this.getIntent().getStringExtra("name");
            stockCode = this.getIntent().getStringExtra("code");
            newsType = this.getIntent().getStringExtra("type");
        }
        title.setText(commentName + "-" + stockName);
        left.setOnClickListener(this);
        smoothListView.setRefreshEnable(false);
        smoothListView.setLoadMoreEnable(true);
        smoothListView.setSmoothListViewListener(this);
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
        // The page is advanced before the request, so the first load-more asks for page 2.
        page++;
        loadNews(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewsMoreScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewsMoreScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled before the views are unbound, so late callbacks do not
        // find bound fields.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }

}
