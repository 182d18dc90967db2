/*
 * Shows the detail screen for one strategy type: onCreate binds views, reads the type id, type and
 * title from the launching intent, then posts a request for that type's stock list. When the user
 * is logged in, the right title button toggles following the strategy, flipping the focused flag
 * and its label before the add or delete request goes out; otherwise it opens LoginActivity. A
 * successful login result marks the user logged in, asks the server whether this type is followed
 * and uploads locally stored recommended stocks. Each request replaces netRequest and refills the
 * shared params map, and showFragment swaps one of two detail fragments into fl_strategy with
 * strategyStockInfo as its argument.
 */
package com.selsarel.jihestock.androidproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.StrategyStockInfo;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.fragment.StrategyStockDetailFourFragment;
import com.selsarel.jihestock.androidproject.fragment.StrategyStockDetailThreeFragment;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class StockStrategyDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key under which showFragment stores strategyStockInfo in the fragment's argument bundle.
     */
    public static final String DETAIL_DATA_KEY = "StockStrategyDetailData";
    /**
     * Request code for the LoginActivity launch; onActivityResult acts only on results carrying
     * it.
     */
    public static final int REQUEST_LOGIN = 1001;
    Context context;
    private Activity activity;
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.fl_strategy)
    FrameLayout flStrategy;

    private StrategyStockDetailThreeFragment threeFragment;
    private StrategyStockDetailFourFragment fourFragment;

    private PostRequester netRequest;
    /**
     * Read from the "isLogin" preference in onCreate and set to true after a successful login
     * result; it decides whether the right button follows or opens the login screen.
     */
    private boolean loggedIn;
    /**
     * Shared by every request method; each clears it first so keys from an earlier request, such
     * as analysisTypeId next to analysisId, are not sent again.
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * Taken from the intent, 0 when the extra is absent; sent as a string, so 12 becomes "12".
     */
    private int strategyTypeId;
    private String strategyType;
    private String strategyTitle;
    StrategyStockInfo strategyStockInfo;

    private StockDataSource stockDataStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_strategy_detail);
        // Binding has to come before initView, which writes to title and sets listeners on left
        // and right.
        ButterKnife.bind(this);

        loggedIn = sharedPreferences.getBoolean("isLogin", false);
        stockDataStore = new OrmStockDataSource(StockStrategyDetailActivity.this);

        context = this;
        activity = this;
        // initView must run before loadData because it fills strategyTypeId; in the reverse order
        // the request would carry "0".
        initView();
        loadData();
    }

    private void loadData() {
        loadDetail(true);
    }

    private void loadDetail(boolean showDialog) {
        // A fresh requester and callback per call; showDialog goes both to the callback and to
        // setShowDialog.
        netRequest = new PostRequester(StockStrategyDetailActivity.this, new StrategyStockCallback(StockStrategyDetailActivity.this, showDialog));
        netRequest.setShowDialog(showDialog);
        params.clear();
        params.put("analysisTypeId", strategyTypeId + "");
        // An empty token string is sent when no access_token is stored.
        netRequest.postWithToken(AppConfig.findAnalysisStockListUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    private void initView() {
        if (getIntent() != null) {
            strategyTypeId = getIntent().getIntExtra(StrategyActivity.STRATEGY_TYPE_ID_KEY, 0);
            strategyType = getIntent().getStringExtra(StrategyActivity.STRATEGY_TYPE_KEY);
            strategyTitle = getIntent().getStringExtra(StrategyActivity.STRATEGY_TITLE_KEY);
            title.setText(strategyTitle);
        }
        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields, then cancels OkHttpUtils calls tagged with this activity.
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.left:  //返回
                finish();
                break;
            case R.id.right:
                intent = new Intent();
                // The flag and label change before the request is sent, so the button shows the
                // new state at once; the request's outcome goes to its callback.
                if (loggedIn) {
                    if (focused) {
                        focused = false;
                        updateFocusButton();
                        cancelAttention();
                    } else {
                        focused = true;
                        updateFocusButton();
                        addAttention();
                    }

                } else {
                    intent.setClass(context, LoginActivity.class);
                    startActivityForResult(intent, REQUEST_LOGIN);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Starts false, so the first tap by a logged-in user adds the follow; within this class it
     * changes only in onClick.
     */
    boolean focused;

    /**
     * Follow and unfollow send the same analysisId, taken from strategyTypeId, and differ only in
     * URL and callback.
     */
    private void addAttention() {
        netRequest = new PostRequester(activity, new AddAttentionCallback(StockStrategyDetailActivity.this));
        netRequest.setShowDialog(false);
        params.clear();
        params.put("analysisId", strategyTypeId + "");
        netRequest.postWithToken(AppConfig.addAnalysisMyFollowUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    private void cancelAttention() {
        netRequest = new PostRequester(activity, new CancelAttentionCallback(StockStrategyDetailActivity.this));
        netRequest.setShowDialog(false);
        params.clear();
        params.put("analysisId", strategyTypeId + "");
        netRequest.postWithToken(AppConfig.deleteAnalysisMyFollowUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            switch (resultCode) {
                case 201: //登录成功
                    loggedIn = true;
                    // After login the follow state is fetched from the server, then the locally
                    // stored recommended stocks are uploaded.
                    loadStrategyStocks();
                    submitRecommendStocks();
                    break;
                default:
                    break;
            }
        }
    }

    final void updateFocusButton() {
        if (focused) {
            // focused true labels the button for cancelling, false for following.
            right.setText(context.getResources().getString(R.string.cancel_attention));
        } else {
            right.setText(context.getResources().getString(R.string.focus_on));
        }
    }

    /**
     * 判断当前方法是否已关注
     */
    private void loadStrategyStocks() {
        // Posts analysisTypeId with the stored token and no dialog; DeviceCheckCallback2 receives
        // the answer.
        netRequest = new PostRequester(activity, new DeviceCheckCallback2(StockStrategyDetailActivity.this));
        netRequest.setShowDialog(false);
        params.clear();
        params.put("analysisTypeId", strategyTypeId + "");
        netRequest.postWithToken(AppConfig.isAnalysisMyFollowUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * 将本地荐股股票提交到服务器
     */
    private void submitRecommendStocks() {
        netRequest = new PostRequester(activity, new LoginCallback2(StockStrategyDetailActivity.this));
        netRequest.setShowDialog(false);
        params.clear();
        // Serializes every stored RecommendStock into a JSON array, so an empty table gives "[]".
        // HTML escaping is off, so characters such as '<' and '=' are sent as they are.
        params.put("assessRecommendStrs", new GsonBuilder().disableHtmlEscaping().create().toJson(stockDataStore.getAll(RecommendStock.class)));
        // Posted with the stored token; LoginCallback2 receives the response.
        netRequest.postWithToken(AppConfig.findMyFollowListUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    void showFragment(int type) {
        Bundle bundle = new Bundle();
        // The bundle holds whatever strategyStockInfo refers to at this call, so it must be
        // assigned first; a null value is stored as null.
        bundle.putParcelable(DETAIL_DATA_KEY, strategyStockInfo);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Type 1 shows the three fragment and type 2 the four fragment; any other value commits an
        // empty transaction and leaves fl_strategy unchanged.
        if (type == 1) {
            threeFragment = new StrategyStockDetailThreeFragment();
            threeFragment.setArguments(bundle);
            // replace removes whichever fragment fl_strategy held, so only one detail fragment is
            // shown at a time.
            ft.replace(R.id.fl_strategy, threeFragment);
        } else if (type == 2) {
            fourFragment = new StrategyStockDetailFourFragment();
            fourFragment.setArguments(bundle);
            ft.replace(R.id.fl_strategy, fourFragment);
        }

        ft.commit();
    }

}
