/*
 * Keeps navigation inside the same WebView and reports each load's state to BaseWebViewActivity
 * through its hasError flag and onPageLoaded. Every callback writes to the activity only while
 * activity.alive is true. hasError is cleared when a page starts and set by either error overload.
 */
package com.selsarel.jihestock.androidproject;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@SuppressLint("NewApi")
class BaseWebViewClient extends WebViewClient {
    final BaseWebViewActivity activity;

    BaseWebViewClient(BaseWebViewActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A different URL is loaded into this same view, while a URL equal to activity.url is not
        // loaded again. Returning true in both cases keeps the WebView from loading the URL
        // itself.
        if (!url.equals(activity.url)) {
            view.loadUrl(url);

        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Clearing the flag here stops an error from an earlier page carrying over to this one.
        if (activity.alive) {
            activity.hasError = false;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.alive) {
            activity.onPageLoaded();
        }
    }

    //Android 6.0以上的时候 调用此方法//
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload only sets the error flag, and only for the page itself (a failed image or
        // script leaves the loaded page shown); it keeps the page content.
        super.onReceivedError(view, request, error);
        if (activity.alive && request.isForMainFrame()) {
            activity.hasError = true;
        }
    }

    //Android 6.0以下的时候 调用此方法//
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // This overload has no request to test, so any error it reports sets the flag.
        if (activity.alive) {

            activity.hasError = true;


            // Unlike the newer overload, this one also replaces the view's content with
            // activity.errorText rendered as HTML.
            view.loadData(activity.errorText, "text/html; charset=UTF-8", null);
        }
    }
}
