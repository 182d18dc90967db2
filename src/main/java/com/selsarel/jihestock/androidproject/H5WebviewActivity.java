/*
 * Shows a web page or an HTML string and lets the page's script drive the app through a bridge
 * object registered as "message". setupViews reads launch params and stored login state, installs
 * the stored session cookie for the app's host, then loads the page. Bridge calls open pages,
 * login, fund and stock screens, save a risk result or fill the share fields read later by the
 * share popup. Popup clicks reach onClick and go to a social share or an SMS draft, each reported
 * for score when logged in. A login started from the page returns through onActivityResult, which
 * refreshes the cookie and may reload the page.
 */
package com.selsarel.jihestock.androidproject;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import java.util.HashMap;
import java.util.Map;

public class H5WebviewActivity extends BaseWebViewActivity implements View.OnClickListener {

    /**
     * Set to this activity in setupViews; the bridge methods use it to build intents and share
     * images.
     */
    Context context;
    private StockDataSource stockDao;
    private PostRequester request;
    PopupWindow sharePopup;
    /**
     * isRisked and isLogin start from stored preferences; riskResult sets isRisked, and a login
     * returning 201 sets isLogin.
     */
    private boolean isRisked;
    private boolean isLogin;
    /**
     * Session cookie string from preferences; when it is empty no cookie is installed for the
     * page.
     */
    public String cookie;
    private String title;
    private String content;
    /**
     * Only the value "1" shows the right-hand share image in the title bar.
     */
    private String shareFlag;
    private LayoutInflater inflater;
    private View rootView;
    private rx.Subscription subscription;
    /**
     * Launch map with keys title, url, content and optionally isHaveShare, in the form jumpH5
     * builds it.
     */
    private HashMap<String, String> params;
    /**
     * shareText, shareTitle, shareUrl and shareImageUrl are filled by the page through share or
     * shareDialog and read when a popup item is clicked; before that they are null.
     */
    private String shareText;
    private String shareTitle;
    private String shareUrl;
    private String shareImageUrl;
    /**
     * Falls back to the bundled share icon when the page gave no image URL or never called share.
     */
    private UMImage shareImage;
    /**
     * Reused for analytics event attributes and for the score report body; each use clears it
     * first so keys from the previous use do not carry over.
     */
    private Map<String, String> shareParams = new HashMap<String, String>();


    @Override
    protected void setupViews() {
        context = this;
        inflater = LayoutInflater.from(this);
        rootView = inflater.inflate(R.layout.activity_basewebview, null);
        cookie = sharedPreferences.getString("cookie", "");
        isRisked = sharedPreferences.getBoolean("isRisked", false);
        isLogin = sharedPreferences.getBoolean("isLogin", false);
        stockDao = new OrmStockDataSource(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            params = (HashMap<String, String>) getIntent()
                    .getSerializableExtra("params");
            title = params.get("title");
            url = params.get("url");
            content = params.get("content");
            shareFlag = params.get("isHaveShare");
        }

        // Example: a page opened through jumpH5(url, true) carries isHaveShare "1" and shows the
        // share image; any other value or none makes it invisible while it keeps its space in the
        // layout.
        if (!TextUtils.isEmpty(shareFlag) && shareFlag.equals("1")) {
            getRightImage().setVisibility(View.VISIBLE);
        } else
            getRightImage().setVisibility(View.INVISIBLE);

        // The share popup is built before the bridge is added and the page loaded, so it exists by
        // the time script can call shareDialog.
        initWebView();
        getPopBg().setOnClickListener(this);

        // Script reaches JSNotify as the global object window.message; only its methods annotated
        // with @JavascriptInterface can be called from the page.
        getWebView().addJavascriptInterface(new JSNotify(), "message");
        // With no URL the content param is rendered as HTML with no base URL, and no cookie is
        // installed.
        if (TextUtils.isEmpty(url)) {
            getWebView().loadDataWithBaseURL(null, content, "text/html",
                    "utf-8", null);
        } else {
            // All cookies are removed first so that, when no session is stored, the page gets none
            // left from before; setCookies then installs the current one.
            clearCookies(context);
            // 同步cookie
            if (cookie != null && cookie.length() > 0) {
                setCookies(context, url, cookie);
            }
            getWebView().loadUrl(url);
        }
    }

    /**
     * CookieSyncManager.createInstance has to run before getInstance, which otherwise throws; sync
     * pushes the removal to storage.
     */
    private void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Replaces every cookie with the given cookie string for url. Example: a url on the site's
     * host with cookie "sid=abc" leaves only sid for that URL, while a url on any other host
     * returns before the store is touched. Being static, it depends only on its arguments and
     * AppConfig.siteUrl.
     */
    public static void setCookies(Context context, String url, String cookie) {
        // The session goes only to the app's own site, not to a page on another host or to no address.
        if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(AppConfig.siteUrl).getHost()))
            return;
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session and persistent cookies are both cleared so the single cookie set next is the
        // only one left.
        cookieManager.removeSessionCookie();//移除
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void loadData() {
        // The right-hand image gets its click handler here; whether it is visible was already
        // decided in setupViews from isHaveShare.
        getRightImage().setOnClickListener(new H5BackClickListener(this));

    }


    public class JSNotify {
        final H5WebviewActivity activity = H5WebviewActivity.this;

        @JavascriptInterface
        public void method(String argv) {
        }

        /**
         * Opens the URL in a new instance of this screen with empty title and content; without the
         * isHaveShare key the new screen hides its share image.
         */
        @JavascriptInterface
        public void jumpH5(String url) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("title", "");
            params.put("url", url);
            params.put("content", "");
            Intent intent = new Intent();
            intent.setClass(context, H5WebviewActivity.class);
            intent.putExtra("params", params);
            startActivity(intent);
        }

        /**
         * Same as jumpH5(url), but true adds the "1" flag that makes the new screen show its share
         * image; false adds nothing.
         */
        @JavascriptInterface
        public void jumpH5(String url, boolean isHaveShare) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("title", "");
            params.put("url", url);
            params.put("content", "");
            if (isHaveShare)
                params.put("isHaveShare", "1");
            Intent intent = new Intent();
            intent.setClass(context, H5WebviewActivity.class);
            intent.putExtra("params", params);
            startActivity(intent);
        }

        /**
         * 跳转登录页面
         */
        @JavascriptInterface
        public void login() {
            // Request code 301 is the one onActivityResult checks; the page is reloaded after
            // login only if the returned intent carries reloadData as true.
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("reloadData", false);
            startActivityForResult(intent, 301);
        }

        /**
         * 跳转登录页面 是否要刷新数据
         */
        @JavascriptInterface
        public void login(boolean reloadData) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("reloadData", reloadData);
            startActivityForResult(intent, 301);
        }

        /**
         * 标记当前页面为测评页面
         */
        @JavascriptInterface
        public void QXMEvaluationPage() {
            blockBack = true;
        }

        @JavascriptInterface
        public void FundDetail(String fundName, String fundCode, String url) {
            // The fund screen gets an empty HomeStockEntitys and fixed flags (optional true,
            // status -1, type "F"); the fund itself is named by fundCode and url.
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
        public void StockDetail(String stockName, String stockCode, String
                url) {
            // When logged in, isOptional is always false; otherwise it comes from the local
            // store's isRecommended for the code. type carries the stock name, fundCode the code,
            // and the url argument goes on as securityType, with null sent as an empty string.
            Intent intent = new Intent(context, StockDetailActivity2.class);
            if (isLogin)
                intent.putExtra("isOptional", false);
            else
                intent.putExtra("isOptional", stockDao.isRecommended(stockCode));
            intent.putExtra("status", 0);
            intent.putExtra("type", stockName);
            intent.putExtra("fundCode", stockCode);
            //股票类型
            if (url == null)
                intent.putExtra("securityType", "");
            else
                intent.putExtra("securityType", url);
            startActivity(intent);
        }

        /**
         * 风险测试结果
         */
        @JavascriptInterface
        public void riskResult(String isRisk, String title) {
            // Three separate commits store the flag, the level name (the title argument) and the
            // level (isRisk); setResult 302 hands the launching intent back to the caller when
            // this screen finishes.
            sharedPreferences.edit().putBoolean("isRisked", true).commit();
            sharedPreferences.edit().putString("RiskLevelName", title).commit();
            sharedPreferences.edit().putString("RiskLevel", isRisk).commit();
            isRisked = true;
            setResult(302, getIntent());
        }

        @JavascriptInterface
        public void riskResultScroll(String isRisk, String title) {

        }

        @JavascriptInterface
        public void callPhone(final String phoneNum) {
            AlertDialog.Builder builder = new AlertDialog.Builder(H5WebviewActivity.this);
            // The number is put into the call_service_phone message; what the two buttons do is
            // left to CallPhoneClickListener and CallPhoneCancelListener.
            builder.setMessage(String.format(getResources().getString(R.string.call_service_phone), phoneNum));
            builder.setPositiveButton(R.string.call_service_phone_ask,
                    new CallPhoneClickListener(this, phoneNum));
            builder.setNegativeButton(R.string.not_call_service_phone, new CallPhoneCancelListener(this));
            builder.create().show();
        }

        /**
         * 分享 H5页面
         */
        @JavascriptInterface
        public void share(String shareTitle, String shareText, String shareUrl, String imageUrl) {
            // Only stores the share fields; nothing shows until a popup item is clicked.
            H5WebviewActivity.this.shareTitle = shareTitle;
            H5WebviewActivity.this.shareUrl = shareUrl;
            // The regex matches a literal backslash followed by n, so the two characters sent by
            // the page become a real CRLF; e.g. a, backslash, n, b becomes a, CRLF, b.
            H5WebviewActivity.this.shareText = shareText.replaceAll("\\\\n", "\r\n");
            H5WebviewActivity.this.shareImageUrl = imageUrl;
            // A null or empty image URL falls back to the bundled share icon; otherwise the image
            // is built from the URL.
            if (shareImageUrl == null || shareImageUrl.length() == 0) {
                shareImage = new UMImage(context, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share));
            } else {
                shareImage = new UMImage(context, shareImageUrl);
            }
        }

        /**
         * 点击分享H5页面
         */
        @JavascriptInterface
        public void shareDialog(String shareTitle, String shareText, String shareUrl, String imageUrl) {
            // Stores the same fields as share, then opens the share popup.
            H5WebviewActivity.this.shareTitle = shareTitle;
            H5WebviewActivity.this.shareUrl = shareUrl;
            H5WebviewActivity.this.shareText = shareText.replaceAll("\\\\n", "\r\n");
            H5WebviewActivity.this.shareImageUrl = imageUrl;
            if (shareImageUrl == null || shareImageUrl.length() == 0) {
                shareImage = new UMImage(context, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share));
            } else {
                shareImage = new UMImage(context, shareImageUrl);
            }
            // The bridge calls this off the main thread; the popup and the page's views change on it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateErrorView();
                }
            });
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void finishCurrentPage() {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-start and resume events pair with the page-end and pause events sent in onPause.
        MobclickAgent.onPageStart("H5WebiviewScreen");
        MobclickAgent.onResume(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request 301 is handled, and only result 201 acts on it; any other result
        // leaves the page as it is.
        if (requestCode == 301) {
            switch (resultCode) {
                case 201:
                    // Login succeeded: the fresh cookie from preferences replaces the page's
                    // cookies for url (setCookies skips other hosts), a non-empty scoreNum shows
                    // the gold dialog, and the page reloads only when asked.
                    isLogin = true;
                    cookie = sharedPreferences.getString("cookie", "");
                    // 同步cookie
                    setCookies(context, url, cookie);
                    if (!TextUtils.isEmpty(data
                            .getStringExtra("scoreNum")))
                        CommonUtils.showGoldWinDialog(context, 3, data
                                .getStringExtra("scoreNum"));

                    if (data.getBooleanExtra("reloadData", false))
                        getWebView().loadUrl(url);

                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("H5WebviewScreen");
        MobclickAgent.onPause(this);
    }

    /**
     * Builds the share popup: its five items send clicks to onClick, it spans the full width at
     * its content height, with a gray background and outside touches enabled.
     */
    private void initWebView() {
        View shareView = inflater.inflate(R.layout.popu_share, null);
        TextView tv_qq = (TextView) shareView.findViewById(R.id.tv_qq);
        TextView tv_weixin_circle = (TextView) shareView.findViewById(R.id.tv_weixin_circle);
        TextView tv_weixin = (TextView) shareView.findViewById(R.id.tv_weixin);
        TextView tv_sms = (TextView) shareView.findViewById(R.id.tv_sms);
        TextView tv_cancel = (TextView) shareView.findViewById(R.id.tv_cancel);
        tv_qq.setOnClickListener(this);
        tv_weixin_circle.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
        tv_sms.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        sharePopup = new PopupWindow(shareView,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.gray_eaeaea));
        sharePopup.setBackgroundDrawable(drawable);
        sharePopup.setTouchable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setAnimationStyle(R.style.PopupAnimation);
    }

    // 显示分享弹窗
    final void updateErrorView() {
        getPopBg().setVisibility(View.VISIBLE);
        sharePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base screen handles its own views; the ids below come
        // from the popup and pop_bg.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pop_bg://点击背景, 关闭弹窗
                sharePopup.dismiss();
                getPopBg().setVisibility(View.GONE);
                break;
            // Each platform item shares first and then logs a GoldWinShare event with the platform
            // name as type.
            case R.id.tv_weixin://微信
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                shareParams.clear();
                shareParams.put("type", "WEIXIN");
                MobclickAgent.onEvent(context, "GoldWinShare", shareParams);
                break;
            case R.id.tv_qq://QQ
                shareToPlatform(SHARE_MEDIA.QQ);
                shareParams.clear();
                shareParams.put("type", "QQ");
                MobclickAgent.onEvent(context, "GoldWinShare", shareParams);
                break;
            case R.id.tv_weixin_circle://分享到微信朋友圈
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareParams.clear();
                shareParams.put("type", "WEIXIN_CIRCLE");
                MobclickAgent.onEvent(context, "GoldWinShare", shareParams);
                break;
            case R.id.tv_sms://短信
                // The draft is built from the stored fields, then the popup and overlay close.
                sendSms(shareTitle, shareText, shareUrl);
                sharePopup.dismiss();
                getPopBg().setVisibility(View.GONE);
                shareParams.clear();
                shareParams.put("type", "SMS");
                MobclickAgent.onEvent(context, "GoldWinShare", shareParams);
                break;
            case R.id.tv_cancel:
                sharePopup.dismiss();
                getPopBg().setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Uses the fields the page last stored; if share was never called, title, text and URL are
     * null and only the image has a fallback. The share outcome goes to shareListener, and the
     * share is reported for score only for a logged-in user.
     */
    private void shareToPlatform(SHARE_MEDIA platform) {
        if (shareImage == null) {
            shareImage = new UMImage(context, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share));
        }
        new ShareAction(this).setPlatform(platform).setCallback(shareListener)
                .withTitle(shareTitle).withText(shareText).withTargetUrl(shareUrl).withMedia(shareImage)
                .share();
        pendingShareText = "";
        if (isLogin)
            reportShare();
    }

    private void sendSms(String shareTitle, String shareText, String shareUrl) {
        // Lines are joined with CRLF; e.g. title T, text X and url U give T, CRLF, X, CRLF, U in
        // the sms_body extra.
        String writeMessage = shareTitle + "\r\n"
                + shareText + "\r\n" + shareUrl;
        Uri smsToUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
        sendIntent.putExtra("sms_body", writeMessage);
        sendIntent.setType("vnd.android-dir/mms-sms");
        startActivity(sendIntent);
        pendingShareText = "";
        if (isLogin)
            reportShare();
    }

    /**
     * Receives the outcome of platform shares; how it is handled lives in H5ShareResultListener.
     */
    UMShareListener shareListener = new H5ShareResultListener(this);

    /**
     * Reset to empty after each share or SMS hand-off.
     */
    String pendingShareText = "";

    /**
     * 分享完上报
     */
    private void reportShare() {
        // A new requester per report, without a progress dialog; the body is only sourceType
        // SHARE, and the stored access token (empty if none) goes with it. The reply goes to
        // H5ScoreCallback.
        request = new PostRequester(this, new H5ScoreCallback(this));
        request.setShowDialog(false);
        shareParams.clear();
        shareParams.put("sourceType", "SHARE");
        request.postWithToken(AppConfig.saveUserScoreBySourceTypeUrl, shareParams,
                sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * 提交推荐
     */
    private void submitRecommend() {
        // Sends every stored RecommendStock row as one JSON array string under
        // assessRecommendStrs; HTML escaping is off so characters such as <, > and = stay literal
        // instead of being written as unicode escapes.
        request = new PostRequester(this, new H5DataCallback(this));
        request.setShowDialog(false);
        shareParams.clear();
        shareParams.put("assessRecommendStrs",
                new GsonBuilder().disableHtmlEscaping().create().toJson(stockDao.getAll(RecommendStock.class)));
        request.postWithToken(AppConfig.findMyFollowListUrl, shareParams,
                sharedPreferences.getString("access_token", ""), "");
    }

}
