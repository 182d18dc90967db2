/*
 * Runs the stock search screen: a text field at the top, and below it the fl_search container,
 * which starts with the search history fragment. Tapping the search bar sends the typed text to
 * the server. If the user was logged in when the screen was created, a token-authenticated lookup
 * is used. Otherwise a public lookup is used that also uploads the locally stored recommendation
 * list. A picked history keyword is written into the text field with isKeywordSelected set, and a
 * chosen result type opens SearchPageActivity with the current text.
 */
package com.selsarel.jihestock.androidproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.fragment.SearchFragment;
import com.selsarel.jihestock.androidproject.fragment.SearchHistoryFragment;
import com.selsarel.jihestock.androidproject.fragment.SearchNoResultFragment;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchFragment.OnStockSelectListener, SearchHistoryFragment.OnKeywordListener {
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.fl_search)
    FrameLayout fl_search;
    @Bind(R.id.rl_search)
    RelativeLayout rl_search;
    @Bind(R.id.iv_delete)
    ImageView iv_delete;

    private Context context;
    private Activity activity;

    private SearchHistoryFragment historyFragment;
    SearchFragment searchFragment;
    SearchNoResultFragment noResultFragment;
    /**
     * Local store of RecommendStock rows; querySecurityInfo serialises all of them into its
     * request.
     */
    StockDataSource stockDataSource;
    /**
     * Read only once, in onCreate, so a login made while this screen exists does not change which
     * lookup is used.
     */
    boolean isLogin;
    boolean isKeywordSelected;
    boolean isLoading;
    /**
     * Shared by both query methods; each query clears requestParams before filling it, so no key
     * from an earlier query is carried into the next.
     */
    private PostRequester requestHelper;
    private Map<String, String> requestParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding comes first because initViews and setupSearchWatcher dereference the bound
        // views.
        ButterKnife.bind(this);
        stockDataSource = new OrmStockDataSource(this);
        isLogin = sharedPreferences.getBoolean("isLogin", false);

        initViews();
        initFragments();
        setupSearchWatcher();
    }

    private void initFragments() {
        showHistoryFragment();
    }

    /**
     * Creates a new history fragment on every call and replaces whatever fragment fl_search
     * currently holds.
     */
    final void showHistoryFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        historyFragment = new SearchHistoryFragment();
        transaction.replace(R.id.fl_search, historyFragment);
        transaction.commit();
    }

    private void setupSearchWatcher() {
        // The watcher receives this activity and is attached after the history fragment has been
        // set up.
        et_search.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void initViews() {
        context = this;
        activity = this;
        cancel.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Setting empty text also notifies the attached text watcher.
                et_search.setText("");
                iv_delete.setVisibility(View.GONE);
                break;
            case R.id.cancel:
                activity.finish();
                break;
            case R.id.rl_search:
                // Empty text sends nothing; otherwise the isLogin flag read at creation decides
                // which endpoint is called.
                if (et_search.getText().length() > 0) {
                    if (isLogin) {
                        queryLoginInfo(et_search.getText().toString(), true);
                    } else {
                        querySecurityInfo(et_search.getText().toString(), true);
                    }
                }
                break;
        }
    }

    @Override
    public void onKeywordSelected(String keyword) {
        // The flag is set before setText because setText calls attached TextWatchers
        // synchronously, so they already see it as true.
        isKeywordSelected = true;
        et_search.setText(keyword);
    }

    final void querySecurityInfo(String queryName, boolean showDialog) {
        // Public lookup: sends queryName plus every local RecommendStock row as JSON under
        // "cacheStr", with HTML escaping off. The callback also receives queryName.
        requestHelper = new PostRequester(activity, new SearchResultCallback(this, queryName));
        requestHelper.setShowDialog(showDialog);
        requestParams.clear();
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        requestParams.put("cacheStr", gson.toJson(stockDataSource.getAll(RecommendStock.class)));
        requestParams.put("queryName", queryName);
        requestHelper.post(AppConfig.findSecurityInfoByQueryNameUrl, requestParams, "查询中...");
    }

    final void queryLoginInfo(String queryName, boolean showDialog) {
        // Token-authenticated lookup that sends only queryName, with the stored access token;
        // SearchResultSilentCallback receives the reply.
        requestHelper = new PostRequester(activity, new SearchResultSilentCallback(this, queryName));
        requestHelper.setShowDialog(showDialog);
        requestParams.clear();
        requestParams.put("queryName", queryName);
        requestHelper.postWithToken(AppConfig.findLoginByQueryNameUrl, requestParams, sharedPreferences.getString("access_token", ""), "查询中...");
    }

    @Override
    public void onSelect(String queryType) {
        // Passes the selected type together with the text currently in the field, which can differ
        // from the text of the last query.
        Intent intent = new Intent(this, SearchPageActivity.class);
        intent.putExtra("queryType", queryType);
        intent.putExtra("queryName", et_search.getText().toString());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the OkHttp requests tagged with this activity, then releases the bound views.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }

}
