/*
 * Shows one fund's detail page in a WebView next to native buttons for the optional list,
 * reminders, comments and sharing. onCreate binds views and sets up the share popup and the
 * WebView. loadFundDetail then reads the launch extras, picks the fund's follow name and code,
 * loads the page with the stored cookie and posts a fund lookup by code. onClick drives the rest:
 * add or remove from the optional list (on the server when logged in, in the local store
 * otherwise), login-gated reminders and comments, and sharing through a bottom popup. The page's
 * script calls back through JSNotify, registered as "message", to open other screens and to supply
 * the share title, text, link and image that shareTo and sendSms use.
 */
package com.selsarel.jihestock.androidproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selsarel.jihestock.androidproject.bean.FundDetail;
import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.SearchStock;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.event2.BoolEvent;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.event.SubscriptionManager;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * 基金详情
 */

public class FundDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the login and comment-send screens started for a result; onActivityResult
     * reacts only to results carrying it.
     */
    public static final int REQUEST_CODE = 501;
    /**
     * Becomes false once onDestroy has run.
     */
    boolean isActive = true;
    /**
     * Chooses between the WebView and the error panel in updateWebVisibility. Tapping the error
     * panel shows the WebView again without changing this flag.
     */
    boolean loadError = false;
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.baseWebview)
    WebView baseWebview;
    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.title2)
    TextView tv_title2;
    @Bind(R.id.iv_right)
    ImageView right;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @Bind(R.id.load_reeor)
    RelativeLayout load_reeor;
    @Bind(R.id.rl_add_optional)
    RelativeLayout rl_add_optional;
    @Bind(R.id.iv_add_optional)
    ImageView iv_add_optional;
    @Bind(R.id.tv_add_optional)
    TextView tv_add_optional;
    @Bind(R.id.tv_remind)
    TextView tv_remind;
    @Bind(R.id.tv_comments)
    TextView tv_comments;
    @Bind(R.id.pop_bg)
    View pop_bg;
    private String fundCode;
    /**
     * One map reused for every request and analytics event; each user calls clear() before filling
     * it.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Makes jumpH5 ignore calls once it has started an H5 screen; onResume resets it when this
     * page is back in front.
     */
    private boolean h5Jumping;
    private WebSettings webSettings;
    private String url;
    private String htmlContent;
    /**
     * Local store of optional funds used while logged out; it also answers StockDetail's optional
     * check and feeds requestAssessRecommend.
     */
    private StockDataSource optionalStockStore;
    private HomeStockEntitys stockEntity;
    private Stock stock;
    private SearchStock searchStock;
    private PostRequester requestHelper;
    private LayoutInflater layoutInflater;
    private View rootView;
    PopupWindow popupWindow;
    private Activity activity;
    private String pageErrorMessage = "找不到网页";
    String pendingShareText = "";
    List<String> stringList = new ArrayList<>();

    /**
     * Read from preferences in onCreate and set to true after a login result of 201. Decides
     * whether optional changes go to the server or to the local store.
     */
    boolean isLogin;
    boolean isOptional;
    FundDetail fundDetail;
    String type;
    /**
     * Launch status. 0 takes the follow name and code from stock or recommendStock, and 1 or more
     * takes them from searchStock. Above 0, a local add or remove also posts an optional-change
     * event. JSNotify.FundDetail launches with -1.
     */
    int status;
    /**
     * Zero sends the comment button to the write-comment screen; above zero it opens the comment
     * list.
     */
    int commentNum;
    private boolean isRisked;
    public String cookie;
    String followName;
    String followCode;
    /**
     * The single BoolEvent subscription; subscribeEvents removes the previous one before storing a
     * new one.
     */
    private Subscription subscription;

    /**
     * Filled by the page through JSNotify.getParams; until then they are null and sharing sends
     * null values.
     */
    private String shareImgUrl;
    private String shareTitle;
    private String shareUrl;
    private String shareText;
    /**
     * Share image. getParams sets it from the page's image link or the bundled icon, and shareTo
     * uses the icon when it is still null.
     */
    private com.umeng.socialize.media.UMImage shareMedia;
    Context context;
    //基金推荐
    private RecommendStock recommendStock;

    /**
     * Order matters. Views must be bound before initViews registers listeners and configures
     * baseWebview. JavaScript must be enabled there before loadFundDetail adds the bridge and
     * loads the page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_detail);
        ButterKnife.bind(this);
        layoutInflater = LayoutInflater.from(this);
        isLogin = sharedPreferences.getBoolean("isLogin", false);
        isRisked = sharedPreferences.getBoolean("isRisked", false);
        rootView = layoutInflater.inflate(R.layout.activity_fund_detail, null);
        context = this;
        activity = this;
        optionalStockStore = new OrmStockDataSource(context);
        initViews();
        loadFundDetail();
        initData();
    }

    private void initData() {
    }

    /**
     * Reads the launch extras, decides where the followed fund's name and code come from, loads
     * the page, then requests the fund's details.
     */
    private void loadFundDetail() {
        cookie = sharedPreferences.getString("cookie", "");

        if (getIntent() != null && getIntent().getExtras() != null) {
            stockEntity = getIntent().getParcelableExtra("FUND");
            isOptional = getIntent().getBooleanExtra("isOptional", false);
            status = getIntent().getIntExtra("status", 0);
            type = getIntent().getStringExtra("type");
            url = getIntent().getStringExtra("url");
            fundCode = getIntent().getStringExtra("fundCode");

            // stock, recommendStock and searchStock all come from the FUND extra; status and login
            // below decide which one is used.
            stock = stockEntity.getStocks();
            recommendStock = stockEntity.getRecommendStocks();
            searchStock = stockEntity.getSearchStock();

            // Example: status 0 while logged in uses stock, and status 0 while logged out uses
            // recommendStock. Status 2 uses searchStock. Status -1 matches neither branch, so
            // followName and followCode stay null.
            if (status == 0) {
                if (isLogin) {
                    if (stock != null) {
                        followName = stock.getFollowName();
                        followCode = stock.getFollowCode();
                    }
                } else if (recommendStock != null) {
                    followName = recommendStock.getRecommendName();
                    followCode = recommendStock.getRecommendCode();
                }
            } else if (status >= 1 && searchStock != null) {
                followName = searchStock.getSecShortName();
                followCode = searchStock.getHoneyCode();
            }
        }
        // Added before any load so the page's scripts can reach the bridge as message from the
        // start.
        getWebView().addJavascriptInterface(new JSNotify(), "message");
        // With no url, htmlContent is rendered as inline HTML instead of fetching a page.
        if (TextUtils.isEmpty(url)) {
            getWebView().loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        } else {
            // Cookies are wiped first, so only the stored cookie, and only when non-empty, goes
            // with the page request.
            clearCookies(context);
            if (cookie != null && cookie.length() > 0) {
                syncCookies(context, url, cookie);
            }
            getWebView().loadUrl(url);
        }
        // Runs whatever happens to the page load; the error panel's retry calls it again.
        requestFundDetail(fundCode);
    }

    /**
     * Posts the code as fundCode to the lookup url, adding the access token when logged in. The
     * reply goes to a FundDetailCallback built with this activity.
     */
    private void requestFundDetail(String code) {
        // A new requester is made for each call and replaces requestHelper, so the field holds
        // only the latest one.
        requestHelper = new PostRequester(activity, new FundDetailCallback(this));
        params.clear();
        params.put("fundCode", code);
        requestHelper.setShowDialog(false);
        if (isLogin) {
            requestHelper.postWithToken(AppConfig.findFundByCodeUrl, params,
                    sharedPreferences.getString("access_token", ""), "");
        } else {
            requestHelper.post(AppConfig.findFundByCodeUrl, params, "");
        }
    }

    /**
     * Shows the delete icon and text when the fund is already optional, and the add ones
     * otherwise. onClick calls it right after flipping isOptional.
     */
    final void updateOptionalState() {
        if (isOptional) {
            iv_add_optional.setImageResource(R.mipmap.optional_delete);
            tv_add_optional.setText(getResources().getString(R.string.delete_optional));
        } else {
            iv_add_optional.setImageResource(R.mipmap.optional_add);
            tv_add_optional.setText(getResources().getString(R.string.add_optional));
        }
    }

    private void initViews() {
        // Built first because the popup's buttons are routed to this activity's onClick as well.
        initSharePopup();
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        rl_add_optional.setOnClickListener(this);
        tv_remind.setOnClickListener(this);
        tv_comments.setOnClickListener(this);
        pop_bg.setOnClickListener(this);

        webSettings = baseWebview.getSettings();
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript must be on for the page to call the JSNotify bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSaveFormData(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        baseWebview.requestFocusFromTouch();
        baseWebview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        baseWebview.setWebChromeClient(chromeClient);
        load_reeor.setOnClickListener(this);
        webSettings.setDefaultTextEncodingName("UTF-8");
        baseWebview.setWebViewClient(new FundDetailWebViewClient(this));
        subscribeEvents();
    }

    /**
     * Removes any earlier subscription first, so repeated calls leave one BoolEvent subscriber, a
     * FundCommentsSubscriber for this activity, registered with SubscriptionManager.
     */
    final void subscribeEvents() {
        SubscriptionManager.removeSubscription(subscription);
        subscription = RxBus.getInstance().observe(BoolEvent.class).subscribe(new FundCommentsSubscriber(this));
        SubscriptionManager.addSubscription(subscription);
    }

    /**
     * INVISIBLE keeps the WebView's space in the layout while the error panel is shown; GONE
     * removes the panel from layout entirely.
     */
    final void updateWebVisibility() {
        if (this.loadError) {
            baseWebview.setVisibility(View.INVISIBLE);
            load_reeor.setVisibility(View.VISIBLE);
        } else {
            baseWebview.setVisibility(View.VISIBLE);
            load_reeor.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancels pending OkHttp calls tagged with this activity, destroys the WebView, clears sticky
     * bus events, and unbinds last. The WebView is reached through a bound field, so unbinding
     * first would skip destroying it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
        OkHttpUtils.getInstance().cancelTag(this);
        if (baseWebview != null) {
            baseWebview.destroy();
        }
        RxBus.getInstance().clearSticky();
        ButterKnife.unbind(this);
    }

    /**
     * Resets h5Jumping so the page can open H5 screens again, and starts the analytics page that
     * onPause ends.
     */
    @Override
    protected void onResume() {
        super.onResume();
        h5Jumping = false;
        MobclickAgent.onPageStart("DetailScreen");
        MobclickAgent.onResume(this);
    }

    public WebSettings getWebSettings() {
        return this.webSettings;
    }

    public WebView getWebView() {
        return baseWebview;
    }

    WebChromeClient chromeClient = new FundWebChromeClient(this);

    /**
     * One handler for the header, the error panel, the bottom buttons and the share popup's
     * buttons, chosen by the clicked view's id.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.left:
                finish();

                break;
            case R.id.iv_right:
                showSharePopup();
                break;
            // Retry: shows the WebView, reloads url and requests the fund details again.
            case R.id.load_reeor:
                load_reeor.setVisibility(View.GONE);
                baseWebview.setVisibility(View.VISIBLE);
                baseWebview.loadUrl(url);
                requestFundDetail(fundCode);
                break;
            case R.id.pop_bg:
                popupWindow.dismiss();
                pop_bg.setVisibility(View.GONE);
                break;
            case R.id.rl_add_optional:
                // Does nothing until fundDetail is set. isOptional flips before any request, so
                // updateOptionalState shows the new state without waiting for the server.
                if (fundDetail != null) {
                    if (isOptional) {//已在自选中 则 删除
                        isOptional = false;
                        MobclickAgent.onEvent(this, "FundDetailDele");

                        // Logged-in removal goes to the server, keyed by code and category.
                        // Otherwise the local record keyed by code and fund type is removed.
                        if (isLogin) {
                            removeFollow(fundDetail.getFundCode(), fundDetail.getCategory());
                        } else {
                            optionalStockStore.removeRecommendStock(fundDetail.getFundCode(), fundDetail.getFundType());

                        }
                        // Only a local change, on a screen opened with status above 0, posts an
                        // event carrying type, status and the new state (false here, true when
                        // adding).
                        if (status > 0) {//添加或者取消
                            if (!isLogin) {
                                RxBus.getInstance().postOptionalChange(type, status, false);
                            }
                        }

                    } else {//不在自选中 则 添加
                        isOptional = true;
                        MobclickAgent.onEvent(this, "FundDetailAdd");

                        if (isLogin) {
                            addFollow(fundDetail.getFundCode(), fundDetail.getCategory());
                        } else {
                            // Replaces recommendStock with a new record holding only the fund's
                            // type and code, then saves it locally.
                            recommendStock = new RecommendStock();
                            recommendStock.setConcreteType(fundDetail.getFundType());
                            recommendStock.setRecommendCode(fundDetail.getFundCode());
                            optionalStockStore.saveRecommendStock(recommendStock);
                        }
                        if (status > 0) {
                            if (!isLogin) {
                                RxBus.getInstance().postOptionalChange(type, status, true);
                            }
                        }
                    }
                    updateOptionalState();
                }
                break;
            case R.id.tv_remind:
                // A reminder needs the fund to be optional first, then a login. Without a login
                // the login screen opens for a result handled in onActivityResult.
                if (isOptional) {//已在自选中
                    if (isLogin) {
                        if (fundDetail != null) {
                            MobclickAgent.onEvent(this, "FundDetailRemind");
                            intent.setClass(context, RemindActivity.class);
                            intent.putExtra("observableId", fundCode);
                            intent.putExtra("type", this.type);
                            intent.putExtra("fundType", fundDetail.getFundType());
                            startActivity(intent);
                        }
                    } else {
                        intent.setClass(context, LoginActivity.class);
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                } else {
                    ToastUtils.showToastNow(context, getResources().getString(R.string.please_add_optional));
                }
                break;
            case R.id.tv_comments:
                // Logged in, it opens the comment list when commentNum is above zero, otherwise
                // the write-comment screen for a result. Logged out, it opens the login screen.
                if (isLogin) {
                    MobclickAgent.onEvent(this, "FundDetailCommont");
                    if (fundDetail != null) {
                        if (commentNum > 0) {
                            intent.setClass(context, CommentsActivity.class);
                            intent.putExtra("commentName", fundDetail.getFundName());
                            intent.putExtra("h5url", fundDetail.getCommentListUrl());
                            intent.putExtra("status", 1);
                            intent.putExtra("name", "");
                            intent.putExtra("position", 0);
                            startActivity(intent);
                        } else {
                            intent.setClass(context, CommentsSendActivity.class);
                            intent.putExtra("commentId", fundDetail.getFundCode());
                            intent.putExtra("commentType", fundDetail.getFundType());
                            intent.putExtra("commentName", fundDetail.getFundName());
                            intent.putExtra("isReply", false);
                            intent.putExtra("replyId", "");
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    }
                } else {
                    intent.setClass(context, LoginActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                }
                break;
            // Each platform button shares and then logs an analytics event whose type is the
            // platform name, reusing params.
            case R.id.tv_weixin:
                shareTo(SHARE_MEDIA.WEIXIN);
                params.clear();
                params.put("type", "WEIXIN");
                MobclickAgent.onEvent(this, "FundDetailShare", params);

                break;
            case R.id.tv_qq:
                shareTo(SHARE_MEDIA.QQ);
                params.clear();
                params.put("type", "QQ");
                MobclickAgent.onEvent(this, "FundDetailShare", params);
                break;
            case R.id.tv_weixin_circle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                params.clear();
                params.put("type", "WEIXIN_CIRCLE");
                MobclickAgent.onEvent(this, "FundDetailShare", params);
                break;
            case R.id.tv_sms:
                sendSms(shareTitle, shareText, shareUrl);
                popupWindow.dismiss();
                pop_bg.setVisibility(View.GONE);
                params.clear();
                params.put("type", "SMS");
                MobclickAgent.onEvent(this, "FundDetailShare", params);
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                pop_bg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Joins title, text and link with CRLF into one SMS body and opens the messaging app. Example:
     * A, B and C give A, CRLF, B, CRLF, C. A logged-in user's share is then reported.
     */
    private void sendSms(String shareTitle, String shareText, String shareUrl) {
        String mShareContent = shareTitle + "\r\n" + shareText + "\r\n" + shareUrl;
        Uri uri = Uri.parse("smsto:");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.putExtra("sms_body", mShareContent);
        it.setType("vnd.android-dir/mms-sms");
        startActivity(it);
        pendingShareText = "";
        if (isLogin) {
            requestShareRecord();
        }
    }

    /**
     * Sends the page-supplied title, text, link and image to the chosen platform, with
     * shareListener as callback. The score report is posted right after the share is started, not
     * when the platform reports back.
     */
    private void shareTo(SHARE_MEDIA type) {
        if (shareMedia == null) {
            shareMedia = new com.umeng.socialize.media.UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share));
        }
        new ShareAction(this).setPlatform(type)
                .setCallback(shareListener)
                .withTitle(shareTitle)
                .withText(shareText)
                .withTargetUrl(shareUrl)
                .withMedia(shareMedia)
                .share();
        pendingShareText = "";
        if (isLogin) {
            requestShareRecord();
        }
    }

    /**
     * 用户分享后上报分享记录
     */
    private void requestShareRecord() {
        // Posts sourceType SHARE with the access token; FundScoreCallback receives the reply.
        requestHelper = new PostRequester(this, new FundScoreCallback(this));
        requestHelper.setShowDialog(false);
        params.clear();
        params.put("sourceType", "SHARE");
        requestHelper.postWithToken(AppConfig.saveUserScoreBySourceTypeUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    UMShareListener shareListener = new FundShareListener(this);

    /**
     * Removes every WebView cookie and syncs, using CookieSyncManager, which must be created
     * before getInstance is called.
     */
    private void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @SuppressWarnings("deprecation")
    public static void syncCookies(Context context, String url, String cookies) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();// 移除
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, cookies);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_CODE:
                switch (resultCode) {
                    case 201:
                        cookie = sharedPreferences.getString("cookie", "");
                        syncCookies(context, url, cookie);
                        isLogin = true;
                        if (!TextUtils.isEmpty(intent.getStringExtra("scoreNum"))) {
                            CommonUtils.showGoldWinDialog(context, 3, intent.getStringExtra("scoreNum"));
                        }
                        break;
                    case 802:
                        if (!TextUtils.isEmpty(intent.getStringExtra("scoreNum"))) {
                            CommonUtils.showGoldWinDialog(context, 4, intent.getStringExtra("scoreNum"));
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * 把基金加入到自选中
     */
    private void addFollow(String followId, String followType) {
        requestHelper = new PostRequester(activity, new FundSendCodeUnlockCallback(this));
        requestHelper.setShowDialog(false);
        params.clear();
        params.put("followId", followId);
        params.put("followType", followType);
        requestHelper.postWithToken(AppConfig.addMyFollowUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * 把基金移除自选
     */
    private void removeFollow(String followId, String followType) {
        requestHelper = new PostRequester(activity, new FundSendCodeLockCallback(this));
        requestHelper.setShowDialog(false);
        params.clear();
        params.put("followId", followId);
        params.put("followType", followType);
        requestHelper.postWithToken(AppConfig.deleteMyFollowUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * 自定义分享弹窗
     */
    private void initSharePopup() {
        // Inflates the share layout, routes its five buttons to onClick and builds a full-width
        // popup. The background drawable set below lets outside touches close it.
        View view = layoutInflater.inflate(R.layout.popu_share, null);
        TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_weixin_circle = (TextView) view.findViewById(R.id.tv_weixin_circle);
        TextView tv_weixin = (TextView) view.findViewById(R.id.tv_weixin);
        TextView tv_sms = (TextView) view.findViewById(R.id.tv_sms);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_qq.setOnClickListener(this);
        tv_weixin_circle.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
        tv_sms.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.gray_eaeaea));
        popupWindow.setBackgroundDrawable(dw);
        // 设置弹窗可触摸，外部可点击
        popupWindow.setTouchable(true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
    }

    /**
     * 显示分享弹窗
     */
    private void showSharePopup() {
        pop_bg.setVisibility(View.VISIBLE);
        popupWindow.showAtLocation(baseWebview, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DetailScreen");
        MobclickAgent.onPause(this);
    }

    /**
     * 提交本地保存的推荐自选
     */
    private void requestAssessRecommend() {
        // Serialises every locally saved RecommendStock to JSON with HTML escaping off, so
        // characters such as < and = stay literal, and posts the result as assessRecommendStrs
        // with the access token.
        requestHelper = new PostRequester(this, new FundDetailDataCallback(this));
        requestHelper.setShowDialog(false);
        params.clear();
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        params.put("assessRecommendStrs", gson.toJson(optionalStockStore.getAll(RecommendStock.class)));
        requestHelper.postWithToken(AppConfig.findMyFollowListUrl, params, sharedPreferences.getString("access_token", ""), "");
    }


    /**
     * Methods callable from the page's JavaScript through the name message. Android runs them on a
     * WebView background thread, not the UI thread.
     */
    public class JSNotify {
        @JavascriptInterface
        public void method(String str) {

        }

        @JavascriptInterface
        public void jumpH5(String url) {
            if (h5Jumping) {
                return;
            }
            h5Jumping = true;
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("title", "");
            hashMap.put("url", AppConfig.siteUrl + url);
            hashMap.put("content", "");
            Intent intent = new Intent();
            intent.setClass(context, H5WebviewActivity.class);
            intent.putExtra("params", hashMap);
            startActivity(intent);
        }

        @JavascriptInterface
        public void finishCurrentPage() {
            finish();
        }

        @JavascriptInterface
        public void FundDetail(String type, String fundCode, String url) {
            Intent intent = new Intent(context, FundDetailActivity.class);
            intent.putExtra("FUND", new HomeStockEntitys());
            intent.putExtra("isOptional", true);
            intent.putExtra("status", -1);
            intent.putExtra("type", "F");
            intent.putExtra("url", url);
            intent.putExtra("fundCode", fundCode);
            startActivity(intent);
        }

        @JavascriptInterface
        public void StockDetail(String type, String stockCode, String stockType) {
            Intent intent = new Intent(context, StockDetailActivity2.class);
            if (isLogin) {
                intent.putExtra("isOptional", false);
            } else {
                intent.putExtra("isOptional", optionalStockStore.isRecommended(stockCode));
            }
            intent.putExtra("status", 0);
            intent.putExtra("type", type);
            intent.putExtra("fundCode", stockCode);
            intent.putExtra("securityType", stockType);
            startActivity(intent);
        }

        @JavascriptInterface
        public void sectionClick(String name) {
            FundDetail fundDetail = FundDetailActivity.this.fundDetail;
            if (fundDetail == null) {
                return;
            }
            Intent intent = new Intent();
            if (name.equals("公告")) {
                MobclickAgent.onEvent(FundDetailActivity.this, "FundDetailMoreNotice");
                intent.setClass(context, AnnaMoreActivity.class);
                intent.putExtra("code", fundCode);
            } else {
                MobclickAgent.onEvent(FundDetailActivity.this, "FundDetailMoreNews");
                intent.setClass(context, NewsMoreActivity.class);
                intent.putExtra("code", fundDetail.getSecId());
            }
            intent.putExtra("type", "Fund");
            intent.putExtra("commentName", fundDetail.getFundName());
            intent.putExtra("name", name);
            startActivity(intent);
        }

        @JavascriptInterface
        public void newsAndNoticeDetail(String name, String url) {
            MobclickAgent.onEvent(FundDetailActivity.this, "FundDetailNewsAndNoticeDetail");
            FundDetail detail = fundDetail;
            Intent intent = new Intent();
            intent.setClass(context, CommentsActivity.class);
            intent.putExtra("commentName", detail != null ? detail.getFundName() : "");
            intent.putExtra("h5url", url);
            intent.putExtra("status", 2);
            intent.putExtra("name", name);
            intent.putExtra("position", 0);
            startActivity(intent);
        }

        @JavascriptInterface
        public void getParams(String shareMomentTitle, String shareWechatTitle, String shareCircleUrl, String shareImage, String shareTitle, String shareUrl, String shareText) {
            shareImgUrl = shareImage;
            FundDetailActivity.this.shareTitle = shareTitle;
            FundDetailActivity.this.shareUrl = shareUrl;
            FundDetailActivity.this.shareText = shareText.replaceAll("\\\\n", "\r\n");
            if (shareImgUrl == null || shareImgUrl.length() == 0) {
                shareMedia = new com.umeng.socialize.media.UMImage(FundDetailActivity.this, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share));
            } else {
                shareMedia = new com.umeng.socialize.media.UMImage(FundDetailActivity.this, shareImgUrl);
            }
        }

        @JavascriptInterface
        public void share(String shareImage, String shareMomentTitle, String shareWechatTitle, String shareUrl) {
        }
    }
}
