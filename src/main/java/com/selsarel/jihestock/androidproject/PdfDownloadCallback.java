/*
 * Tells the page in CommentsActivity's web view whether a PDF download worked by calling its
 * PDFdownLoaded JavaScript function with true or false. Progress and no-network events make no
 * call, so the page gets nothing in those cases.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.util.FileDownloader;

import java.io.File;

import okhttp3.Call;

class PdfDownloadCallback implements FileDownloader.DownloadCallback {
    final CommentsActivity.JSNotify jsNotify;

    PdfDownloadCallback(CommentsActivity.JSNotify jsNotify) {
        this.jsNotify = jsNotify;
    }

    @Override
    public void onProgress(float progress) {

    }

    @Override
    public void onError(Call call, Exception e) {
        jsNotify.activity.getBaseWebview().loadUrl("javascript:PDFdownLoaded(false)");
    }

    @Override
    public void onSuccess(File file) {
        jsNotify.activity.getBaseWebview().loadUrl("javascript:PDFdownLoaded(true)");
    }

    @Override
    public void onNoNetwork() {

    }
}
