/*
 * Keeps RiskEvaluationActivity's header and error state in step with its WebView. Links load in
 * the same view with the JSNotify bridge attached and switch the header to the first title bar
 * with a re-evaluate button. While the activity is active, page start and finish clear loadError
 * and errors set it. A finish during re-evaluation swaps in the second title bar and clears the
 * flag.
 */
package com.selsarel.jihestock.androidproject;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class RiskEvaluationWebViewClient extends WebViewClient {
    final RiskEvaluationActivity activity;

    RiskEvaluationWebViewClient(RiskEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        // The bridge is attached again on every link under the name "message", which page scripts
        // use to reach it.
        view.addJavascriptInterface(activity.new JSNotify(), "message");
        view.loadUrl(url);
        activity.layout_title.setVisibility(View.VISIBLE);
        activity.layout_title2.setVisibility(View.GONE);
        activity.right.setVisibility(View.VISIBLE);
        activity.right.setText(activity.getResources().getString(R.string.again_evaluation));
        // Returning true tells WebView the URL was handled here, so it does not load it a second
        // time.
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
            // loadError is cleared before updateWebVisibility, so that call sees the finished load
            // as successful.
            activity.updateWebVisibility();
        }
        if (activity.isReevaluating) {
            activity.layout_title2.setVisibility(View.VISIBLE);
            activity.layout_title.setVisibility(View.GONE);
            activity.isReevaluating = false;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (activity.isActive) {
            activity.loadError = true;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (activity.isActive) {
            activity.loadError = true;
            view.loadData(activity.pageErrorMessage, "text/html; charset=UTF-8",
                    null);
        }
    }
}
