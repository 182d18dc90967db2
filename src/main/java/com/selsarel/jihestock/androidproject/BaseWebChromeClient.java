/*
 * Passes WebView page events to the owning BaseWebViewActivity. Accepted titles go to its title
 * view and its titleHistory, and load progress drives its progress bar. Focus requests and
 * JavaScript alerts keep the default handling.
 */
package com.selsarel.jihestock.androidproject;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient for BaseWebViewActivity: shows page titles and loading progress.
 */
class BaseWebChromeClient extends WebChromeClient {

    final BaseWebViewActivity activity;

    BaseWebChromeClient(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFocus(WebView view) {
        super.onRequestFocus(view);
        view.requestFocus();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Titles that are null or empty are skipped, and so are titles containing "blank" (such as
        // about:blank) or ".html", so a bare page file name never replaces the shown title.
        if (!TextUtils.isEmpty(title) && !title.contains("blank") && !title.contains(".html")) {
            activity.tv_title.setText(title);
            activity.titleHistory.add(title);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden. Below 100 it is made visible again only if it was INVISIBLE,
        // and then it takes the new value.
        if (newProgress == 100) {
            activity.myProgressBar.setVisibility(View.INVISIBLE);
        } else {
            if (View.INVISIBLE == activity.myProgressBar.getVisibility()) {
                activity.myProgressBar.setVisibility(View.VISIBLE);
            }
            activity.myProgressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
