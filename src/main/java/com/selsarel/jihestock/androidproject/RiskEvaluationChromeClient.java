/*
 * Passes WebView events from the risk evaluation page back to RiskEvaluationActivity. Each
 * non-empty page title without "blank" in it is appended to the activity's items list. Load
 * progress drives two progress bars, which hide at 100 and show again with the new value once a
 * later load reports less.
 */
package com.selsarel.jihestock.androidproject;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RiskEvaluationChromeClient extends WebChromeClient {
    final RiskEvaluationActivity activity;

    RiskEvaluationChromeClient(RiskEvaluationActivity activity) {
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
        // Titles are appended in arrival order, duplicates included.
        if (!TextUtils.isEmpty(title)) {
            if (!title.contains("blank")) {
                activity.items.add(title);
            }
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.myProgressBar.setVisibility(View.INVISIBLE);
            activity.myProgressBar2.setVisibility(View.INVISIBLE);
        } else {
            // The bars are shown again only when the first one is invisible, as after a load
            // reached 100. The second bar follows the first bar's state.
            if (View.INVISIBLE == activity.myProgressBar.getVisibility()) {
                activity.myProgressBar.setVisibility(View.VISIBLE);
                activity.myProgressBar2.setVisibility(View.VISIBLE);
            }
            activity.myProgressBar.setProgress(newProgress);
            activity.myProgressBar2.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
