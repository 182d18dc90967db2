/*
 * Base screen hosting a configured WebView for subclasses. onCreate binds the views, reads the
 * login and risk flags, and configures the WebView. It then calls the subclass's setupViews and
 * loadData in that order. The back key and the left button both step back through WebView history
 * and pop titleHistory to restore the previous title. The activity finishes when there is no
 * history or blockBack is set. onPageLoaded turns hasError into showing either the page or the
 * load_reeor view.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Cleared in onDestroy, so objects holding this activity can check whether it is still alive.
     */
    boolean alive = true;
    /**
     * Read by updateErrorView to choose between the page and the error layout.
     */
    boolean hasError = false;
    String errorText = "找不到网页";
    /**
     * When true, the back key falls through to default handling and the left button always
     * finishes.
     */
    public boolean blockBack;
    /**
     * The last entry is the title being shown. Back only pops while more than one entry remains,
     * so ["A","B"] becomes ["A"] showing "A", and a lone "A" is never removed.
     */
    List<String> titleHistory = new ArrayList<>();

    @Bind(R.id.left)
    ImageView left;

    @Bind(R.id.baseWebview)
    WebView baseWebview;
    /**
     * This is built during field initialization, before onCreate, and receives this activity.
     */
    WebChromeClient chromeClient = new BaseWebChromeClient(this);

    @Bind(R.id.title)
    TextView tv_title;

    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;

    @Bind(R.id.load_reeor)
    RelativeLayout load_reeor;

    @Bind(R.id.iv_right)
    ImageView ivRight;

    private boolean isLogin, isRisked;
    String url;
    private Context context;

    /**
     * 适应屏幕设置WebSettings对象
     */
    private WebSettings webSettings;

    @Bind(R.id.pop_bg)
    View popBg;

    private String currentUrl;


    /**
     * Both abstract methods run from onCreate after initWebView, so the settings and clients are
     * in place when they execute.
     */
    protected abstract void setupViews();

    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basewebview);
        ButterKnife.bind(this);

        // Both flags default to false when nothing is stored in sharedPreferences.
        isLogin = sharedPreferences.getBoolean("isLogin", false);
        isRisked = sharedPreferences.getBoolean("isRisked", false);

        context = this;

        initWebView();
        setupViews();
        loadData();

    }

    private void initWebView() {
        left.setOnClickListener(this);
        webSettings = baseWebview.getSettings();

        webSettings.setUseWideViewPort(false);

        // 缩放内容以适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);

        // 允许访问Content URL
        webSettings.setAllowContentAccess(true);

        //设置 WebView 是否允许 WebView 使用 JavaScript open windows。
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置 WebView 是否保存表单数据
        webSettings.setSaveFormData(true);

        //设置是否允许WebView使用File协议
        webSettings.setAllowFileAccess(true);

        //设置 WebView 是否应该启用应用程序缓存 API。
        webSettings.setAppCacheEnabled(true);

        //对应的 WebView 中 JavaScript 的数据库存储 API 是否应该启用。
        webSettings.setDatabaseEnabled(true);

        webSettings.setLoadsImagesAutomatically(true);

        //获取Webview模拟键盘输入焦点
        baseWebview.requestFocusFromTouch();

        baseWebview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        baseWebview.setWebChromeClient(chromeClient);

        load_reeor.setOnClickListener(this);

        // 设置编码
        webSettings.setDefaultTextEncodingName("UTF-8");

        baseWebview.setWebViewClient(new BaseWebViewClient(this));
    }

    private void updateErrorView() {
        if (hasError) {
            // INVISIBLE rather than GONE keeps each view's layout space while it is hidden.
            baseWebview.setVisibility(View.INVISIBLE);
            load_reeor.setVisibility(View.VISIBLE);
        } else {
            baseWebview.setVisibility(View.VISIBLE);
            load_reeor.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 页面加载完成：按是否出错显示网页或错误页
     */
    void onPageLoaded() {
        updateErrorView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates inside the WebView only when it is not blocked and history exists.
        // Otherwise the superclass handles the key.
        if (!blockBack && keyCode == KeyEvent.KEYCODE_BACK && baseWebview.canGoBack()) {
            baseWebview.goBack();
            if (titleHistory.size() > 1) {
                titleHistory.remove(titleHistory.size() - 1);
                tv_title.setText(titleHistory.get(titleHistory.size() - 1));
            }
            // Returning true consumes the key, so the activity does not close.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        alive = false;
        if (baseWebview != null) {
            // destroy releases the WebView's resources. It is called before unbind clears the
            // field.
            baseWebview.destroy();
        }

        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Accessors let subclasses and the client classes reach the settings, the WebView, the right
     * image and the popup background.
     */
    public WebSettings getWebSettings() {
        return webSettings;
    }

    public WebView getWebView() {
        return baseWebview;
    }

    public ImageView getRightImage() {
        return ivRight;
    }

    public View getPopBg() {
        return popBg;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                // This mirrors onKeyDown: the activity finishes when back is blocked or there is
                // no history, and otherwise the WebView goes back and the previous title is
                // restored.
                if (blockBack || !baseWebview.canGoBack()) {
                    finish();
                } else {
                    baseWebview.goBack();
                    if (titleHistory.size() > 1) {
                        titleHistory.remove(titleHistory.size() - 1);
                        tv_title.setText(titleHistory.get(titleHistory.size() - 1));
                    }
                }
                break;
        }
    }
}
