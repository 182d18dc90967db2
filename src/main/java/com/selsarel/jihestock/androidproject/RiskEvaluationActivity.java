/*
 * Hosts a WebView that shows the investor risk assessment page, loaded either from a URL or from
 * inline HTML passed in the "params" extra. The page talks to the app through the JSNotify object
 * exposed as "message". Through it the page can start login, open a fund's details, report a final
 * or in-progress risk level, or close the screen. A final level is posted to the server unless
 * isRisked is set; the right header button clears isRisked and reloads the assessment page, so the
 * next result is posted. When login returns result 201, the screen posts the local recommendation
 * list and sets the stored cookie again for the page URL.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投资者风险评估
 */
public class RiskEvaluationActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.left2)
    ImageView left2;
    @Bind(R.id.baseWebview)
    WebView baseWebview;
    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @Bind(R.id.myProgressBar2)
    ProgressBar myProgressBar2;
    @Bind(R.id.load_reeor)
    RelativeLayout load_reeor;
    @Bind(R.id.layout_title)
    RelativeLayout layout_title;
    @Bind(R.id.layout_title2)
    RelativeLayout layout_title2;
    private WebSettings webSettings;
    private String url;
    private String content;
    private String title;
    /**
     * Read from the "params" intent extra; its "title", "url" and "content" keys fill the three
     * fields above.
     */
    private HashMap<String, String> params;
    /**
     * Comes from the "cookie" preference. It is set for url on the first load and read again after
     * a successful login.
     */
    public String cookie;
    /**
     * 标识浏览器给用户的状态：是否处于激活状态
     */
    boolean isActive = true;
    /**
     * 标识是否在加载页面时遇到错误。
     */
    boolean loadError = false;
    /**
     * 需要显示的报错信息。
     */
    String pageErrorMessage = "找不到网页";

    private Context context;
    /**
     * Created during field initialisation with this activity, before onCreate runs; initViews
     * installs it on the WebView.
     */
    WebChromeClient chromeClient = new RiskEvaluationChromeClient(this);

    /**
     * Final level and name from the page's riskResult call, seeded from preferences at creation;
     * submitRiskLevel sends these values to the server.
     */
    public String riskLevel;
    public String riskLevelName;
    /**
     * In-progress level from riskResultScroll; unlike riskLevel, each update is written back to
     * "MomentRiskLevel" and "MomentRiskLevelName".
     */
    private String momentRiskLevel;
    private String momentRiskLevelName;

    private boolean isLogin;
    /**
     * While true, riskResult keeps the level in memory but does not post it; the re-evaluate
     * button sets it to false.
     */
    boolean isRisked;
    boolean isReevaluating;
    /**
     * Replaced by a new PostRequester on every submit or recommend request, so it only holds the
     * latest one.
     */
    private PostRequester requestHelper;
    /**
     * Cleared and refilled by requestAssessRecommend before each post.
     */
    private Map<String, String> requestParams = new HashMap<>();
    List<String> items = new ArrayList<>();

    private StockDataSource stockDataSource;
    public static final int RISK_REQUEST_CODE = 302;
    /**
     * Request code used to start LoginActivity; onActivityResult matches it and then acts only on
     * result code 201.
     */
    public static final int LOGIN_REQUEST_CODE = 301;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The preferences are read before initViews because initViews picks the header layout from
        // isRisked.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_evaluation2);
        // Must run before initViews, which dereferences the bound views.
        ButterKnife.bind(this);

        isLogin = sharedPreferences.getBoolean("isLogin", false);
        isRisked = sharedPreferences.getBoolean("isRisked", false);
        riskLevel = sharedPreferences.getString("RiskLevel", "");
        riskLevelName = sharedPreferences.getString("RiskLevelName", "");
        momentRiskLevel = sharedPreferences.getString("MomentRiskLevel", "");
        momentRiskLevelName = sharedPreferences.getString("MomentRiskLevelName", "");
        context = this;

        stockDataSource = new OrmStockDataSource(this);
        // initViews installs the settings and both web clients before initData starts any load, so
        // the first page already uses them.
        initViews();
        initData();
    }

    private void initData() {
        context = this;
        cookie=sharedPreferences.getString("cookie","");
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Unchecked cast: whoever starts this screen must put a HashMap<String, String> under
            // "params".
            params = (HashMap<String, String>) getIntent().getSerializableExtra("params");
            title = params.get("title");
            url = params.get("url");
            content = params.get("content");
        }
        // Added before the first load so scripts on the page can call message.login(),
        // message.riskResult(...) and the other JSNotify methods.
        getWebView().addJavascriptInterface(new JSNotify(), "message");
        if (TextUtils.isEmpty(url)) {
            // With no url, content is rendered as inline HTML with no base URL, and the cookie
            // store is left alone.
            getWebView().loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            // All existing cookies are removed first; the stored cookie is then set for url, but
            // only when it is non-empty.
            clearCookies(context);
            if(cookie!=null&&cookie.length()>0) {
                syncCookies(context, url, cookie);
            }
            getWebView().loadUrl(url);
        }
    }

    private void initViews() {
        // Already assessed: show the header with the re-evaluate button. Otherwise show
        // layout_title2, and right stays in whatever visibility the layout gives it.
        if (isRisked) {
            right.setVisibility(View.VISIBLE);
            right.setText(getResources().getString(R.string.again_evaluation));
            layout_title.setVisibility(View.VISIBLE);
            layout_title2.setVisibility(View.GONE);
        }
        else{
            layout_title2.setVisibility(View.VISIBLE);
            layout_title.setVisibility(View.GONE);
        }

        left.setOnClickListener(this);// 头部左上角返回按钮
        left2.setOnClickListener(this);// 头部左上角返回按钮
        right.setOnClickListener(this);// 头部重新评估按钮

        webSettings = baseWebview.getSettings();
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);

        // js启用

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值
        // true
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// j使用js打开新的网页
        webSettings.setSaveFormData(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);// 设置是否启用应用缓存。默认是禁用的。这个设置在同一个应用中共享，而且只有当应用拥有相应的权限时才有用。（使用latch功能）
        // 设置缓存
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片

        baseWebview.requestFocusFromTouch();
        baseWebview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        baseWebview.setWebChromeClient(chromeClient);

        load_reeor.setOnClickListener(this);

        // 覆盖默认的编码方式,默认是覆盖成utf-8,设置页面的编码格式

        webSettings.setDefaultTextEncodingName("UTF-8");
        baseWebview.setWebViewClient(new RiskEvaluationWebViewClient(this));
    }

    /**
     * Shows either the page or the load_reeor view, depending on loadError. INVISIBLE keeps each
     * view's layout space, so switching between them does not move the other views.
     */
    final void updateWebVisibility() {
        if (loadError) {
            baseWebview.setVisibility(View.INVISIBLE);
            load_reeor.setVisibility(View.VISIBLE);
        } else {
            baseWebview.setVisibility(View.VISIBLE);
            load_reeor.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 标记浏览器的状态为：不活动
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RiskEvaluationScreen"); //统计页面
        MobclickAgent.onResume(this);//统计时长
    }

    public WebSettings getWebSettings() {
        return webSettings;
    }

    public WebView getWebView() {
        return baseWebview;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:         //头部返回
            case R.id.left2:        //头部关闭
                this.finish();
                break;
            case R.id.right:        //头部重新评估
                // isReevaluating is set and isRisked cleared so that riskResult from the reloaded
                // assessment page posts the new level; the button is hidden but keeps its space.
                isReevaluating = true;
                getWebView().loadUrl(AppConfig.riskJudgeHtmlUrl);
                isRisked = false;
                right.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    public class JSNotify {
        @JavascriptInterface
        public void login() {
            Intent intent = new Intent(context, LoginActivity.class);
            // The login result comes back to onActivityResult under LOGIN_REQUEST_CODE.
            startActivityForResult(intent, LOGIN_REQUEST_CODE);

        }

        @JavascriptInterface
        public void FundDetail(String id, String code, String url) {
            // Opens the fund screen with an empty HomeStockEntitys object under "FUND"; the fund
            // itself is passed through the code and url arguments.
            Intent intent = new Intent(context, FundDetailActivity.class);
            intent.putExtra("FUND", new HomeStockEntitys());
            intent.putExtra("isOptional", true);
            intent.putExtra("status", -1);
            intent.putExtra("type", "F");
            intent.putExtra("url", url);
            intent.putExtra("fundCode", code);
            startActivity(intent);
        }

        @JavascriptInterface
        public void riskResult(String level, String name) {
            // The level is stored even when isRisked is true; only the server post is skipped. For
            // example, a result reported before re-evaluation replaces riskLevel in memory but is
            // never sent.
            riskLevel = level;
            riskLevelName = name;
            if (!isRisked) {
                //调接口；不需要返回
                submitRiskLevel();
            }
        }

        @JavascriptInterface
        public void riskResultScroll(String level, String name) {
            momentRiskLevel = level;
            momentRiskLevelName = name;
            // Two separate commits, each of which writes the preferences to disk synchronously
            // before returning.
            sharedPreferences.edit().putString("MomentRiskLevel", momentRiskLevel).commit();
            sharedPreferences.edit().putString("MomentRiskLevelName", momentRiskLevelName).commit();
        }

        @JavascriptInterface
        public void share(String id, String title, String content,
                          String iamgeurl) {
        }

        @JavascriptInterface
        public void finishCurrentPage() {
            finish();
        }
    }

    //向服务器提交风险评估结果
    private void submitRiskLevel() {
        // Posts riskLevel and riskLevelName with the stored access token and no progress dialog;
        // RiskEvaluationSaveCallback receives the reply.
        requestHelper = new PostRequester(this, new RiskEvaluationSaveCallback(this));
        requestHelper.setShowDialog(false);
        Map<String, String> params = new HashMap<>();
        params.put("riskLevel", riskLevel);
        params.put("riskLevelName", riskLevelName);
        requestHelper.postWithToken(AppConfig.updateRiskLevelUrl, params, sharedPreferences.getString("access_token", ""),
                getResources().getString(R.string.update_risk_level));
    }

    private void clearCookies(Context context) {
        // CookieSyncManager has to be created before getInstance can be used on it; the final sync
        // flushes the removal to storage.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Removes the session cookies and then all cookies before setting the single cookie string for
     * url, so afterwards that cookie is the only one held.
     */
    public static void syncCookies(Context context, String url, String cookie) {
        CookieSyncManager.createInstance(context);//创建实例
        CookieManager cookieManager = CookieManager.getInstance();//创建管理
        cookieManager.setAcceptCookie(true);//接受cookie
        cookieManager.removeSessionCookie();//移除
        cookieManager.removeAllCookie();//移除
        cookieManager.setCookie(url,cookie);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a login that returns 201 triggers the recommend post and the cookie refresh. The
        // cookie is read again so that any value saved during login is used.
        if (requestCode == LOGIN_REQUEST_CODE) {
            switch (resultCode) {
                case 201:
                    requestAssessRecommend();
                    cookie=sharedPreferences.getString("cookie","");
                    // Pages loaded as inline content have no url, so no cookie is set for them.
                    if (!TextUtils.isEmpty(url)) {
                        syncCookies(context, url, cookie);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RiskEvaluationScreen");
        MobclickAgent.onPause(this);
    }

    //请求评估品种
    private void requestAssessRecommend() {
        requestHelper = new PostRequester(this, new RiskEvaluationResultCallback(this));
        requestHelper.setShowDialog(false);
        requestParams.clear();
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        requestParams.put("assessRecommendStrs", gson.toJson(stockDataSource.getAll(RecommendStock.class)));
        requestHelper.postWithToken(AppConfig.findMyFollowListUrl, requestParams, sharedPreferences.getString("access_token", ""), "");
    }

}
