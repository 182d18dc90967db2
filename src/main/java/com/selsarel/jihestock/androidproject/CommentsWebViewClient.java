/*
 * Keeps page loads for CommentsActivity inside its WebView and tracks whether the current page
 * failed. onPageStarted clears the activity's isLoadError flag, both onReceivedError overloads set
 * it, and onPageFinished passes the state to updateLoadState. Each callback checks isAlive first,
 * so a callback arriving while it is false changes nothing.
 */
package com.selsarel.jihestock.androidproject;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CommentsWebViewClient extends WebViewClient {
    final CommentsActivity activity;

    CommentsWebViewClient(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Clearing the flag at each start stops an error from an earlier page carrying over to the
        // next one.
        if (activity.isAlive) {
            activity.isLoadError = false;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.isAlive) {
            activity.updateLoadState();
        }
    }


    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // This overload only flags the error, and only for the page itself (a failed image or
        // script leaves the loaded page shown); the int-code overload below also replaces the page
        // with errorText.
        if (activity.isAlive && request.isForMainFrame()) {
            activity.isLoadError = true;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (activity.isAlive) {
            activity.isLoadError = true;
            // The charset travels in the MIME type string, so the separate encoding argument is
            // left null.
            view.loadData(activity.errorText, "text/html; charset=UTF-8", null);
        }
    }
}
