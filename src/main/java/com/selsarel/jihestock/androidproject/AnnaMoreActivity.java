/*
 * Shows a paged list of notices for a code and type taken from the launching intent. onCreate
 * binds the views, reads the extras into the title, and builds the adapter over the notices list.
 * It then posts a request for page 1 with a progress dialog. Each load-more call raises pageNo and
 * posts the next page without a dialog, and AnnaMoreRequestCallback handles the response.
 * onDestroy cancels OkHttp requests tagged with this activity and unbinds the views.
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
import com.selsarel.jihestock.androidproject.adapter.NoticeAdapter;
import com.selsarel.jihestock.androidproject.bean.Notice;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.widgt.smoothListView.SmoothListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公司anna
 */
public class AnnaMoreActivity extends BaseActivity implements View.OnClickListener, SmoothListView.LoadMoreListener {

    /**
     * These key names match the literals that initViews reads, so callers can use these constants
     * when they put the extras.
     */
    public static final String KEY_CODE = "code";

    public static final String KEY_TYPE = "type";

    private PostRequester dataLoader;

    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.listview)
    SmoothListView smoothListView;


    Context context;
    String name, commentName;

    NoticeAdapter adapter;

    private String code;
    private String type;

    /**
     * pageNo starts at 1, and onLoadMore advances it before each further request.
     */
    int pageNo = 1, pageCount;
    /**
     * This same list instance is handed to NoticeAdapter when the adapter is built.
     */
    List<Notice> notices = new ArrayList<>();

    /**
     * The map is reused across requests and cleared before each one.
     */
    private Map<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anna_more);
        ButterKnife.bind(this);
        context = this;

        // initViews must run before initAdapter, because initAdapter calls loadData, which sends
        // the code and type that initViews reads.
        initViews();
        initAdapter();
        bindListeners();
    }

    private void bindListeners() {
        smoothListView.setOnItemClickListener(new NoticeItemClickListener(this));
    }

    private void initAdapter() {

        adapter = new NoticeAdapter(context, notices, R.layout.item_notice);

        // Both refresh and load-more are disabled here, which overrides the load-more setting made
        // in initViews.
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setRefreshEnable(false);
        smoothListView.setAdapter(adapter);

        loadData(true);
    }

    private void loadData(boolean isShowDialog) {

        // Each load creates a fresh PostRequester, so the dialog flag applies only to this
        // request.
        dataLoader = new PostRequester(this, new AnnaMoreRequestCallback(this));
        dataLoader.setShowDialog(isShowDialog);

        // Clearing the map means each request carries exactly code, type and pageNo. For example,
        // after two load-more calls pageNo is sent as "3".
        params.clear();
        params.put("code", code);
        params.put("type", type);
        params.put("pageNo", pageNo + "");
        dataLoader.post(AppConfig.findNoticeByCodeUrl, params, "");
    }

    private void initViews() {
        // If there is no intent or an extra is missing, the field stays null.
        if (getIntent() != null) {
            commentName = getIntent().getStringExtra("commentName");
            name = getIntent().getStringExtra("name");
            code = getIntent().getStringExtra("code");
            type = getIntent().getStringExtra("type");
        }
        // With extras "A" and "B" the title reads "A-B". A null value is shown as the text "null".
        title.setText(commentName + "-" + name);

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
        pageNo = pageNo + 1;
        loadData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AnnaMoreScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AnnaMoreScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels in-flight OkHttp requests tagged with this activity, so their callbacks do
        // not run after it is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);

        ButterKnife.unbind(this);
    }

}
