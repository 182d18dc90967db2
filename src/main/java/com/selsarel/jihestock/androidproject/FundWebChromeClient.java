/*
 * Feeds WebView events back into FundDetailActivity. Page titles are appended to the activity's
 * stringList, and load progress drives its progress bar, which is hidden at 100 and shown and
 * updated below that. Focus requests from page script move focus to the WebView, and alerts keep
 * the default handling.
 */
package com.selsarel.jihestock.androidproject;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FundWebChromeClient extends WebChromeClient {
    private final FundDetailActivity activity;

    FundWebChromeClient(FundDetailActivity activity) {
        this.activity = activity;
    }

    @Override  // Js请求获得焦点
    public void onRequestFocus(WebView view) {
        super.onRequestFocus(view);
        view.requestFocus();
    }

    // 当页面标题确定后回调
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Empty titles and any title containing "blank" are skipped; repeats are appended again,
        // since nothing checks for duplicates.
        if (!TextUtils.isEmpty(title) && !title.contains("blank")) {
            activity.stringList.add(title);
        }
    }

    // 处理js的alert事件
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.myProgressBar.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is only switched back when the bar is hidden, so a new load after a
            // finished one shows the bar again.
            if (View.INVISIBLE == activity.myProgressBar.getVisibility()) {
                activity.myProgressBar.setVisibility(View.VISIBLE);
            }
            activity.myProgressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
