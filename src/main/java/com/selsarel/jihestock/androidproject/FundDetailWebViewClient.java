/*
 * Keeps FundDetailActivity's loadError flag in step with its web view's page loads and opens links
 * inside the same view. Each callback touches the activity only while isActive is true, so events
 * arriving after that flag is cleared change nothing.
 */
package com.selsarel.jihestock.androidproject;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FundDetailWebViewClient extends WebViewClient {
    final FundDetailActivity activity;

    FundDetailWebViewClient(FundDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true after loadUrl tells WebView the URL is handled here, so links stay in this
     * view instead of opening elsewhere.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (activity.isActive) {
            activity.loadError = false;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.isActive) {
            activity.loadError = false;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (activity.isActive) {
            activity.loadError = true;
        }
    }

    /**
     * This older error overload also blanks the view and asks the activity to update web
     * visibility. The WebResourceError overload above only sets the flag.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (activity.isActive) {
            activity.loadError = true;
            view.loadData(null, "text/html; charset=UTF-8", null);
            activity.updateWebVisibility();
        }
    }
}
