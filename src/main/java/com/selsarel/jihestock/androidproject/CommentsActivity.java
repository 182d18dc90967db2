/*
 * Shows an H5 comment page in a WebView and bridges it to native comment, reply, collect, share
 * and PDF actions. onCreate binds the views and sets up the WebView and share popup, then
 * loadIntentData reads the launch extras, syncs the stored cookie and loads the URL or inline
 * HTML. The page calls back through JSNotify, registered under the name "message". getParams fills
 * collectId, commentType and the share fields that the toolbar buttons, share targets and collect
 * requests read afterwards. Comment and reply screens are opened for a result that is pushed back
 * into the page as a JavaScript call, while collect, collect-status and share-score requests are
 * posted with the stored access token and answered by separate callback classes.
 */
package com.selsarel.jihestock.androidproject;

import android.content.ActivityNotFoundException;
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
import android.view.ViewGroup;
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

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.event2.BoolIntEvent;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.bean.User;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.FileDownloader;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Toolbar buttons, share targets and the error layout all register this activity as their click
 * listener, and onClick tells them apart by view id.
 */
public class CommentsActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.left)  ImageView left;
    @Bind(R.id.baseWebview)  WebView baseWebview;
    @Bind(R.id.title)  TextView tv_title;
    @Bind(R.id.myProgressBar)  ProgressBar myProgressBar;
    @Bind(R.id.load_reeor)  RelativeLayout load_reeor;
    @Bind(R.id.ll_comments)  LinearLayout ll_comments;
    @Bind(R.id.iv_collect) ImageView iv_collect;
    @Bind(R.id.iv_share) ImageView iv_share;
    @Bind(R.id.view_line) View view_line;
    @Bind(R.id.pop_bg) View pop_bg;
    PopupWindow sharePopup;
    private WebSettings webSettings;
    /**
     * isLoadError picks between the WebView and the error layout in updateLoadState. isCollected
     * decides whether a collect tap adds or cancels, and together with needsScoreRefresh and
     * position decides whether onDestroy posts an event.
     */
    boolean isAlive = true, isLoadError = false, isCollected, needsScoreRefresh;
    private boolean isLogin, isRisked;
    String errorText = "找不到网页";
    public String cookie;
    /**
     * Stack of page titles; back navigation drops the last entry and shows the one before it, but
     * never removes the first entry.
     */
    List<String> titleHistory = new ArrayList<>();
    /**
     * Read from COMMENT_NAME_KEY; a non-empty value drives the toolbar title, and with status 1 it
     * also becomes commentTitle, the name sent to CommentsSendActivity.
     */
    String commentName = "";
    private String commentTitle = "", nickName, h5Url, extraText, commentType, commentId, shareUrl, shareText, shareTitle, replyId,
            commentDetail, imagePath, collectId, headPath, pdfUrl, pdfPath, htmlData, displayName;
    /**
     * status comes from STATUS_KEY with default 0: 1 hides share and collect and takes the comment
     * title from the intent, 2 takes it from getParams and loads collect status, and any value
     * above 1 shows the "commentName-displayName" title. position defaults to 0.
     */
    private int status = 0, position;
    private StockDataSource dbManager;
    public static final String COMMENT_NAME_KEY = "commentName";
    public static final String NAME_KEY = "name";
    public static final String H5_URL_KEY = "h5url";
    public static final String STATUS_KEY = "status";
    public static final String POSITION_KEY = "position";
    private HashMap<String, String> extraParams;
    private LayoutInflater layoutInflater;
    private View rootView;
    /**
     * A single map reused for every request body and analytics event; each use clears it before
     * adding keys, so nothing from an earlier use carries over.
     */
    private Map<String, String> shareParams = new HashMap<>();
    Context context;
    //请求码
    public static final int REQUEST_CODE = 801;
    /**
     * A new requester is created for each request and stored here, replacing the previous one.
     */
    private PostRequester httpRequest;
    String lastShareText = "";

    /**
     * getParams sets this from the page image or the bundled icon; shareTo falls back to the icon
     * if the page never called getParams.
     */
    private UMImage shareMedia;
    UMShareListener shareListener = new CommentShareListener(this);

    /**
     * H5调用的通知类
     */
    public class JSNotify {
        final CommentsActivity activity = CommentsActivity.this;

        @JavascriptInterface
        public void method(String param) {
        }

        /**
         * 评论分享
         */
        @JavascriptInterface
        public void getParams(String collectId, String type, String name, String imgUrl, String title, String url, String shareContent) {
            // These values are read later by the collect, comment, reply and share actions. Until
            // the page calls this method, collectId and commentType stay null and the collect and
            // comment buttons do nothing.
            CommentsActivity.this.collectId = collectId;
            commentType = type;
            imagePath = imgUrl;
            shareTitle = title;
            shareUrl = url;
            // The page-supplied name replaces commentTitle only for status 2; for status 1 it was
            // already taken from the intent.
            if (status == 2) {
                commentTitle = name;
            }

            // The pattern matches a backslash followed by the letter n as two literal characters,
            // so page text a\nb becomes a, CRLF, b.
            shareText = shareContent.replaceAll("\\\\n","\r\n");

            // A null or empty image URL falls back to the bundled share icon.
            if (imagePath != null && imagePath.length() != 0) {
                shareMedia = new UMImage(CommentsActivity.this, imagePath);
            } else {
                shareMedia = new UMImage(CommentsActivity.this, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share));
            }

            // Collect status is fetched only for a logged-in user on a status 2 page, using the
            // collectId and commentType just stored above.
            if(isLogin && status == 2){//加载收藏状态
                loadCollectStatus();
            }

        }

        @JavascriptInterface
        public void share(String title, String imgUrl, String urlLink, String htmlWebContent) {
        }

        /**
         * 跳转到下一页面
         */
        @JavascriptInterface
        public void jumpH5(String h5url) {
            // Opens the URL in H5WebviewActivity with an empty title and content. The map is sent
            // as a HashMap extra under "params".
            Map<String, String> params = new HashMap<String, String>();
            params.put("title", "");
            params.put("url", h5url);
            params.put("content", "");
            Intent intentStore = new Intent();
            intentStore.setClass(context, H5WebviewActivity.class);
            intentStore.putExtra("params", (HashMap<String, String>) params);
            startActivity(intentStore);
        }

        /**
         * 跳转到下一页面
         */
        @JavascriptInterface
        public void jumpH5(String h5url, boolean isHaveShare) {
            // Same as the one-argument jumpH5, but it also adds isHaveShare as the string "1" or
            // "0".
            Map<String, String> params = new HashMap<String, String>();
            params.put("title", "");
            params.put("url", h5url);
            params.put("content", "");
            params.put("isHaveShare", isHaveShare ? "1" : "0");
            Intent intentStore = new Intent();
            intentStore.setClass(context, H5WebviewActivity.class);
            intentStore.putExtra("params", (HashMap<String, String>) params);
            startActivity(intentStore);
        }

        @JavascriptInterface
        public void finishCurrentPage() {
            CommentsActivity.this.finish();
        }

        /**
         * This must run before downPDF and openPDF, because it stores the pdfUrl and pdfPath they
         * read. The name is cut at the last slash and keeps that slash, so .../files/a.pdf gives
         * "/a.pdf". A name that resolves outside the notice PDF directory clears pdfPath and
         * returns false. Otherwise the result says whether the file is already on disk.
         */
        @JavascriptInterface
        public boolean isPDFExist(String downUrl) {
            pdfUrl = downUrl;
            String fileName = downUrl.substring(downUrl.lastIndexOf("/"), downUrl.length());
            if (!isInPdfDir(fileName)) {
                pdfPath = null;
                return false;
            }
            pdfPath = AppConfig.noticePdfDir + File.separator + fileName;
            return CommonUtils.fileExists(pdfPath);
        }

        @JavascriptInterface
        public void downPDF() {
            // This reads the pdfUrl left by isPDFExist and repeats its directory check before
            // downloading into the notice PDF directory under the same name. PdfDownloadCallback
            // receives the outcome.
            String fileName = pdfUrl.substring(pdfUrl.lastIndexOf("/"), pdfUrl.length());
            if (!isInPdfDir(fileName)) {
                return;
            }
            new FileDownloader(CommentsActivity.this, new PdfDownloadCallback(this)).download(pdfUrl, AppConfig.noticePdfDir, fileName);
        }

        @JavascriptInterface
        public void openPDF() {
            // Does nothing unless isPDFExist left a pdfPath whose file exists now. Otherwise the
            // file goes to any app that views application/pdf, and a toast appears if none is
            // installed.
            if (pdfPath != null && CommonUtils.fileExists(pdfPath)) {
                Uri path = Uri.fromFile(new File(pdfPath));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(path, "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToastNow(CommentsActivity.this, getResources().getString(R.string.no_application_available_View_PDF));
                }
            }
        }

        @JavascriptInterface
        public void clickReply(String id, String reply) {
            // commentId and replyId are kept on the activity because onActivityResult later puts
            // them into the page's sendReplyComment call.
            commentId = id;
            replyId = reply;
            Intent intent = new Intent(context, CommentsSendActivity.class);
            intent.putExtra("commentId", commentId);
            intent.putExtra("commentType", commentType);
            intent.putExtra("commentName", commentTitle);
            intent.putExtra("isReply", true);
            intent.putExtra("replyId", replyId);
            startActivityForResult(intent, REQUEST_CODE);
        }

    }

    /**
     * 判断文件名是否位于公告PDF目录下
     */
    private boolean isInPdfDir(String fileName) {
        // Canonical paths resolve ".." and links before comparing, and the check passes only when
        // the target's parent is exactly the directory. For example, "/a.pdf" resolves to
        // base/a.pdf and passes, while a URL ending in "/.." gives "/..", which resolves above the
        // directory and fails; an I/O error also counts as outside.
        try {
            File base = new File(AppConfig.noticePdfDir).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return base.equals(target.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted only when needsScoreRefresh is set, position is above 0 and the item
        // is not collected, so the event always carries isCollected as false.
        if(needsScoreRefresh && position > 0 && !isCollected){
            RxBus.getInstance().post(new BoolIntEvent(isCollected,position));
        }
        isAlive = false;
        // OkHttp calls tagged with this activity are cancelled before the WebView is destroyed and
        // the views are unbound.
        OkHttpUtils.getInstance().cancelTag(this);
        if (baseWebview != null) {
            baseWebview.destroy();
        }
        RxBus.getInstance().clearSticky();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CommentsScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        // Binding must come before initWebView, which sets listeners and settings on the bound
        // views. layoutInflater is assigned first because initWebView builds the share popup with
        // it.
        ButterKnife.bind(this);
        layoutInflater = LayoutInflater.from(this);
        isLogin = sharedPreferences.getBoolean("isLogin",false);
        isRisked = sharedPreferences.getBoolean("isRisked",false);
        // A second, unattached copy of the layout, used only as the anchor passed to
        // showAtLocation.
        rootView = layoutInflater.inflate(R.layout.activity_comments, null);
        dbManager = new OrmStockDataSource(this);
        context = this;
        // initWebView runs before loadIntentData so settings and clients are in place before the
        // first load starts.
        initWebView();
        loadIntentData();
    }

    /**
     * 加载H5的intent参数
     */
    private void loadIntentData() {
        context = this;
        cookie = sharedPreferences.getString("cookie","");
        // Extras are read only when present; otherwise the defaults stay: commentName "", status
        // 0, position 0 and h5Url null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            commentName = getIntent().getStringExtra(COMMENT_NAME_KEY);
            h5Url = getIntent().getStringExtra(H5_URL_KEY);
            status = getIntent().getIntExtra(STATUS_KEY, 0);
            displayName = getIntent().getStringExtra(NAME_KEY);
            position = getIntent().getIntExtra(POSITION_KEY,0);
        }

        if (status == 1) {
            commentTitle = commentName;
        }

        //获取登录用户的用户信息数据
        List<User> users = dbManager.getAll(User.class);
        if (users != null && users.size() > 0) {
            User user = users.get(0);
            nickName = user.getNickName();
            headPath = user.getHeadPath();
        }
        // For status above 1, commentName "X" and displayName "Y" give the title "X-Y"; otherwise
        // the comments string is shown, and an empty commentName leaves the title unset.
        if (!TextUtils.isEmpty(commentName)) {
            if(status > 1){
                tv_title.setText(commentName+"-"+displayName);
            }else{
                tv_title.setText(getString(R.string.comments));
            }

        }

        // Status 1 hides share, collect and their divider; every other status shows them.
        if(status == 1){
            view_line.setVisibility(View.GONE);
            iv_share.setVisibility(View.GONE);
            iv_collect.setVisibility(View.GONE);
        }else{
            view_line.setVisibility(View.VISIBLE);
            iv_share.setVisibility(View.VISIBLE);
            iv_collect.setVisibility(View.VISIBLE);
        }

        //设置H5调用Android方法
        getBaseWebview().addJavascriptInterface(new JSNotify(), "message");

        // With no URL, the page comes from htmlData with no base URL. Otherwise all WebView
        // cookies are cleared, the stored cookie is set for h5Url when non-empty, and then the URL
        // loads.
        if (TextUtils.isEmpty(h5Url)) {
            getBaseWebview().loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        } else {
            clearCookies(context);
            if(cookie != null && cookie.length() > 0){
                syncCookie(context, h5Url, cookie);
            }
            getBaseWebview().loadUrl(h5Url);
        }
    }

    /**
     * 加载收藏状态
     */
    private void loadCollectStatus(){
        // Posts collectId and type to the is-collected endpoint with the stored access token and
        // no dialog; CommentsCallback handles the reply.
        httpRequest = new PostRequester(this, new CommentsCallback(this));
        httpRequest.setShowDialog(false);
        shareParams.clear();
        shareParams.put("collectId",collectId);
        shareParams.put("type",commentType);
        httpRequest.postWithToken(AppConfig.isCollectUrl, shareParams, sharedPreferences.getString("access_token", ""), "");
    }


    private void initWebView() {
        initSharePopup();
        left.setOnClickListener(this);
        iv_collect.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        ll_comments.setOnClickListener(this);
        pop_bg.setOnClickListener(this);
        webSettings = baseWebview.getSettings();
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript must be on for the "message" bridge and for the javascript: calls made from
        // onActivityResult.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSaveFormData(true);
        // File access stays on, but pages loaded from file URLs may read neither other files nor
        // other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        baseWebview.requestFocusFromTouch();
        baseWebview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        baseWebview.setWebChromeClient(chromeClient);
        load_reeor.setOnClickListener(this);
        webSettings.setDefaultTextEncodingName("UTF-8");
        baseWebview.setWebViewClient(new CommentsWebViewClient(this));

    }

    /**
     * Field initializers run during construction, before onCreate, so this client already exists
     * when initWebView hands it to the WebView.
     */
    WebChromeClient chromeClient = new CommentsWebChromeClient(this);

    /**
     * INVISIBLE is used rather than GONE, so both views keep their layout space while they are
     * swapped.
     */
    final void updateLoadState() {
        if (isLoadError) {
            baseWebview.setVisibility(View.INVISIBLE);
            load_reeor.setVisibility(View.VISIBLE);
        } else {
            baseWebview.setVisibility(View.VISIBLE);
            load_reeor.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView's own history first and keeps the title in step, e.g. titles [A,
        // B, C] become [A, B] with B shown. Only when there is no earlier page does the key fall
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && baseWebview.canGoBack()) {
            baseWebview.goBack(); // goBack()表示返回WebView的上一页面
            if (titleHistory.size() > 1) {
                titleHistory.remove(titleHistory.size() - 1);
                tv_title.setText(titleHistory.get(titleHistory.size() - 1));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public WebSettings getWebSettings() {
        return webSettings;
    }

    public WebView getBaseWebview() {
        return baseWebview;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.left:
                // The toolbar arrow does the same history handling as onKeyDown, but finishes the
                // activity when the WebView has nowhere to go back.
                if (baseWebview.canGoBack()) {
                    baseWebview.goBack(); // goBack()表示返回WebView的上一页面
                    if (titleHistory.size() > 1) {
                        titleHistory.remove(titleHistory.size() - 1);
                        tv_title.setText(titleHistory.get(titleHistory.size() - 1));
                    }
                } else {
                    finish();
                }
                break;
            case R.id.pop_bg:
                sharePopup.dismiss();
                pop_bg.setVisibility(View.GONE);
                break;
            case R.id.iv_collect:
                // The icon flips before the request is sent, and isCollected is not changed here.
                // Taps do nothing until getParams supplies collectId and commentType. A logged-out
                // user is sent to LoginActivity instead.
                if(isLogin){
                    if(collectId != null && commentType != null) {
                        if (isCollected) {//取消收藏
                            iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.collect_no));
                            cancelCollect();
                        } else {//添加收藏
                            iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.collect_ed));
                            addCollect();
                        }
                    }
                }else{
                    intent.setClass(context, LoginActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                }
                break;
            case R.id.iv_share:
                showSharePopup();
                break;
            case R.id.ll_comments:
                if(isLogin){
                    // A new comment targets collectId from getParams with isReply false, while
                    // clickReply sends the reply's own ids.
                    if(collectId != null && commentType != null) {
                        intent.setClass(context, CommentsSendActivity.class);
                        intent.putExtra("commentId", collectId);
                        intent.putExtra("commentType", commentType);
                        intent.putExtra("commentName", commentTitle);
                        intent.putExtra("isReply", false);
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                }else{
                    intent.setClass(context, LoginActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                }
                break;
            case R.id.tv_weixin:
                // Shares first, then reuses shareParams for the analytics event. shareTo may have
                // filled the same map for reportShare, so it is cleared again here.
                shareTo(SHARE_MEDIA.WEIXIN);
                shareParams.clear();
                shareParams.put("type", "WEIXIN");
                MobclickAgent.onEvent(CommentsActivity.this, "FundDetailShare", shareParams);
                break;
            case R.id.tv_qq:
                shareTo(SHARE_MEDIA.QQ);
                shareParams.clear();
                shareParams.put("type", "QQ");
                MobclickAgent.onEvent(CommentsActivity.this, "FundDetailShare", shareParams);
                break;
            case R.id.tv_weixin_circle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareParams.clear();
                shareParams.put("type", "WEIXIN_CIRCLE");
                MobclickAgent.onEvent(CommentsActivity.this, "FundDetailShare", shareParams);
                break;
            case R.id.tv_sms:
                // Unlike the three platform targets, the SMS target also dismisses the popup and
                // hides the dim background.
                shareBySms(shareTitle, shareText, shareUrl);
                sharePopup.dismiss();
                pop_bg.setVisibility(View.GONE);
                shareParams.clear();
                shareParams.put("type", "SMS");
                MobclickAgent.onEvent(CommentsActivity.this, "FundDetailShare", shareParams);
                break;
            case R.id.tv_cancel:
                sharePopup.dismiss();
                pop_bg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * SMS分享
     *
     * @param title
     * @param content
     * @param url
     */
    private void shareBySms(String title, String content, String url) {
        // The fields are joined with CRLF, e.g. title "T", content "C" and url "U" give
        // "T\r\nC\r\nU". A null field appears as the word null through string concatenation.
        String body = title + "\r\n" + content + "\r\n" + url;
        Uri smsUri = Uri.parse("smsto:");
        Intent intentSms = new Intent(Intent.ACTION_VIEW, smsUri);
        intentSms.putExtra("sms_body", body);
        intentSms.setType("vnd.android-dir/mms-sms");
        startActivity(intentSms);
        lastShareText = "";

        // The share score is reported only for logged-in users, as in shareTo.
        if (isLogin) {
            reportShare();
        }
    }


    private void shareTo(SHARE_MEDIA platform) {

        if (shareMedia == null) {
            shareMedia = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share));
        }

        // The SDK reports the share outcome to shareListener; the score report below is sent right
        // after share() is called, whatever that outcome.
        new ShareAction(this).setPlatform(platform).setCallback(shareListener)
                .withTitle(shareTitle)
                .withText(shareText)
                .withTargetUrl(shareUrl)
                .withMedia(shareMedia).share();
        lastShareText = "";
        if (isLogin) {
            reportShare();
        }
    }

    /**
     * 上报任务积分
     */
    private void reportShare() {
        // Posts sourceType SHARE to the user-score endpoint; CommentsScoreCallback handles the
        // reply.
        httpRequest = new PostRequester(this, new CommentsScoreCallback(this));
        httpRequest.setShowDialog(false);
        shareParams.clear();
        shareParams.put("sourceType", "SHARE");
        httpRequest.postWithToken(AppConfig.saveUserScoreBySourceTypeUrl, shareParams, sharedPreferences.getString("access_token", ""), "");
    }

    //添加收藏
    private void addCollect() {
        // Adding and cancelling send the same collectId and type body and differ only in endpoint
        // and callback class.
        httpRequest = new PostRequester(this, new CollectAddCallback(this));
        httpRequest.setShowDialog(false);
        shareParams.clear();
        shareParams.put("collectId",collectId);
        shareParams.put("type",commentType);
        httpRequest.postWithToken(AppConfig.addCollectUrl, shareParams, sharedPreferences.getString("access_token", ""), "");
    }

    // 取消收藏
    private void cancelCollect() {
        httpRequest = new PostRequester(this, new CollectDeleteCallback(this));
        httpRequest.setShowDialog(false);
        shareParams.clear();
        shareParams.put("collectId",collectId);
        shareParams.put("type",commentType);
        httpRequest.postWithToken(AppConfig.deleteCollectUrl, shareParams, sharedPreferences.getString("access_token", ""), "");
    }

    private void clearCookies(Context context) {
        // createInstance runs before CookieSyncManager.getInstance(), which is used below to flush
        // the removal.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 将cookie同步至WebView
     */
    public static void syncCookie(Context context, String url, String cookie) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // All existing cookies are dropped first, so afterwards only the single cookie string
        // given here is set, scoped to url.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 转义后放入JS单引号字符串
     */
    private static String escapeJs(String value) {
        // The backslash is escaped first so the backslashes added for quotes and line breaks are
        // not doubled again; it's becomes it\'s and a line break becomes \n. Null returns the text
        // null, which the callers still wrap in quotes.
        if (value == null) {
            return "null";
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK sees every result first so platform shares started by shareTo can finish;
        // the switch then handles this activity's own launches.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE://登录或评论页返回
                switch (resultCode) {
                    // A comment or reply came back. Its text goes to the page's sendReplyComment,
                    // with the stored commentId and replyId, or to sendComment, with every
                    // argument escaped for a single-quoted JS string. A non-empty scoreNum opens
                    // showGoldWinDialog with 4 here and 3 after login.
                    case 802:
                        commentDetail = data.getStringExtra("commentDetail");
                        if (data.getBooleanExtra("isReply", false)) {//回复
                            baseWebview.loadUrl("javascript:sendReplyComment('" + escapeJs(nickName) + "','" + escapeJs(headPath) + "','" + escapeJs(commentDetail) + "','" + escapeJs(commentId) + "','" + escapeJs(replyId) + "')");
                        } else {//评论
                            baseWebview.loadUrl("javascript:sendComment('" + escapeJs(nickName) + "','" + escapeJs(headPath) + "','" + escapeJs(commentDetail) + "')");
                        }
                        if (!TextUtils.isEmpty(data.getStringExtra("scoreNum"))) {
                            CommonUtils.showGoldWinDialog(context,4,data.getStringExtra("scoreNum"));
                        }
                        break;
                    case 201://登录成功
                        // Login changes only isLogin here; collect status is not reloaded.
                        isLogin = true;
                        if (!TextUtils.isEmpty(data.getStringExtra("scoreNum"))) {
                            CommonUtils.showGoldWinDialog(context,3,data.getStringExtra("scoreNum"));
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 初始化分享弹出层
     */
    private void initSharePopup() {
        // Every target in this popup routes its clicks to this activity's onClick by view id.
        View popView = layoutInflater.inflate(R.layout.popu_share, null);
        TextView tv_qq = (TextView) popView.findViewById(R.id.tv_qq);
        TextView tv_friend_circle = (TextView) popView.findViewById(R.id.tv_weixin_circle);
        TextView tv_weixin_friend = (TextView) popView.findViewById(R.id.tv_weixin);
        TextView tv_sms = (TextView) popView.findViewById(R.id.tv_sms);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        tv_qq.setOnClickListener(this);
        tv_friend_circle.setOnClickListener(this);
        tv_weixin_friend.setOnClickListener(this);
        tv_sms.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // Full width and as tall as its content.
        sharePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.gray_eaeaea));
        // 设置弹出窗体的背景
        sharePopup.setBackgroundDrawable(dw);
        //设置popWindow可点
        sharePopup.setTouchable(true);
        //设置点击popWindow外可消失
        sharePopup.setOutsideTouchable(true);
        //动画
        sharePopup.setAnimationStyle(R.style.PopupAnimation);
    }

    private void showSharePopup(){
        // The dim pop_bg layer appears with the popup, and each dismiss call in onClick hides it
        // again.
        pop_bg.setVisibility(View.VISIBLE);
        sharePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the CommentsScreen page opened in onResume, so the analytics start and end calls
        // stay paired.
        MobclickAgent.onPageEnd("CommentsScreen");
        MobclickAgent.onPause(this);
    }
}
