/*
 * Shows a trading web page in a WebView. onCreate binds and configures the view, then loads the
 * URL from the intent's "params" map, or inline HTML when no URL is given. Before a URL loads, all
 * cookies are cleared and the cookie saved under the "cookie" preference is written for that URL.
 * Back presses use a two-press exit timed by a Handler, and onResume and onPause bracket analytics
 * page tracking.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 交易网页窗口 -- H5交易页面
 */
public class TradingH5Activity extends BaseActivity {
	@Bind(R.id.baseWebview)
	WebView baseWebview;
	private WebSettings webSettings;

	public static final String H5_TRADING_URL_KEY = "h5TradingUrl";

	private boolean loggedIn;
	private Context context;
	public String cookie;
	private HashMap<String, String> params;
	private String extraText;
	private String url;
	private String htmlContent;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind so baseWebview can be found, and the
		// WebView is configured before loadPage so its settings and clients apply to the first
		// load.
		setContentView(R.layout.activity_trading_h5);
		ButterKnife.bind(this);
		loggedIn = sharedPreferences.getBoolean("isLogin", false);
		context= this;

		configureWebView();
		loadPage();

	}

	private void loadPage() {
		context = this;
		cookie = sharedPreferences.getString("cookie", "");


		// Without extras, url keeps its current value (null on the first call), which sends
		// loadPage down the inline-HTML branch.
		if (getIntent() != null && getIntent().getExtras() != null) {
			params = (HashMap<String, String>) getIntent().getSerializableExtra("params");
			url = params.get(H5_TRADING_URL_KEY);
		}

		// TextUtils.isEmpty treats both null and "" as empty, so a missing URL loads htmlContent
		// with no base URL.
		if (TextUtils.isEmpty(url)) {
			baseWebview.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
		} else {
			// All existing cookies are removed first, so the page sees only the saved session
			// cookie, or none when the preference is empty.
			clearCookies(context);
			if (null != cookie && cookie.length() > 0) {
				// 写入保存的cookie
				syncCookie(context, url, cookie);
			}
			baseWebview.loadUrl(url);
		}
	}

	private void configureWebView() {
		baseWebview.setVerticalScrollbarOverlay(true);
		webSettings = baseWebview.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);// 设置WebView支持Js
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowContentAccess(true);// 允许访问内容提供者
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSaveFormData(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);// 是否启用缓存
		webSettings.setDatabaseEnabled(true);

		// setMixedContentMode exists only from API 21, hence the version guard; compatibility mode
		// lets a secure page load some insecure subresources.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		webSettings.setLoadsImagesAutomatically(true); // 加载图片资源

		baseWebview.requestFocusFromTouch();// 触摸焦点起作用
		baseWebview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		baseWebview.setWebChromeClient(chromeClient);


		webSettings.setDefaultTextEncodingName("UTF-8");// 设置编码格式

		// Returning false from shouldOverrideUrlLoading keeps link navigation inside this WebView;
		// the other overrides only call the default behaviour.
		baseWebview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
			}


			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);

			}


		});
	}

	WebChromeClient chromeClient = new WebChromeClient() {
		@Override
		public void onRequestFocus(WebView webView) {
			super.onRequestFocus(webView);
			webView.requestFocus();
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {// 查看是否获取到标题
			super.onReceivedTitle(view, title);
			if (!TextUtils.isEmpty(title) && title.contains("blank")) {
			}
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {// 获取页面加载进度
			super.onProgressChanged(view, newProgress);
		}
	};

	/**
	 * 清空Cookie
	 *
	 * @param context
	 */
	private void clearCookies(Context context) {
		// CookieSyncManager.createInstance must run before CookieSyncManager.getInstance, which
		// throws if no instance exists; the returned reference itself is not needed.
		@SuppressWarnings("unused")
		CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * 添加（保存）Cookie（同步到CookieManager）
	 *
	 * @param context
	 * @param url    URL
	 * @param cookie sessionId=XXX
	 */
	public static void syncCookie(Context context, String url, String cookie) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		// Session and persistent cookies are both dropped so the cookie set next is the only one
		// written; loadPage has already cleared the store, so this is a second wipe on that path.
		cookieManager.removeSessionCookie();
		cookieManager.removeAllCookie();

		cookieManager.setCookie(url, cookie);// 将Cookie文件存在本地Cookie文件当中
		CookieSyncManager.getInstance().sync();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the "TradingH5Screen" page span started in onResume; both calls must use the same
		// page name.
		MobclickAgent.onPageEnd("TradingH5Screen");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TradingH5Screen");
		MobclickAgent.onResume(this);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before ButterKnife.unbind, because unbind nulls baseWebview and
		// the null check would then skip destroy.
		super.onDestroy();
		if (baseWebview != null) {
			baseWebview.destroy();
		}
		ButterKnife.unbind(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
			ret = false;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	private boolean exitPending;
	/**
	 * Handler created on the activity's thread; message 0, posted by handleBackPress, clears
	 * exitPending when the two-second window ends.
	 */
	private Handler exitHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					exitPending = false;
					break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Example: a press at t=0 sets exitPending and posts the reset for t=2000 ms; a press at
	 * t=1500 ms finishes, while a press at t=2500 ms starts a new window with another toast.
	 */
	public void handleBackPress() {
		if(!exitPending) {
			exitPending = true;
			Toast.makeText(getApplicationContext(), "再按一次退出交易流程", Toast.LENGTH_SHORT).show();
			exitHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			finish();
		}
	}
}
