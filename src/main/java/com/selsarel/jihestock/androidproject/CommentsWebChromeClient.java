/*
 * Feeds the page titles and load progress of CommentsActivity's web view into the activity's title
 * text and progress bar.
 */
package com.selsarel.jihestock.androidproject;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CommentsWebChromeClient extends WebChromeClient {
    final CommentsActivity activity;

    CommentsWebChromeClient(CommentsActivity activity) {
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
        // Titles are skipped when empty or containing "blank". A set commentName keeps the
        // activity's fixed title. Each accepted title is also appended to titleHistory, one entry
        // per reported title.
        if (!TextUtils.isEmpty(title) && !title.contains("blank") && TextUtils.isEmpty(activity.commentName)) {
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
        // At 100 the bar is hidden. Any lower value makes it visible again if it was hidden and
        // then sets the progress, so a new load after a finished one shows the bar anew.
        if (newProgress == 100) {
            activity.myProgressBar.setVisibility(View.INVISIBLE);
        } else {
            if (activity.myProgressBar.INVISIBLE == activity.myProgressBar.getVisibility()) {
                activity.myProgressBar.setVisibility(View.VISIBLE);
            }
            activity.myProgressBar.setProgress(newProgress);
        }

        super.onProgressChanged(view, newProgress);
    }
}
