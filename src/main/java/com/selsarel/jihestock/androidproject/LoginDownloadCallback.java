package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.util.FileDownloader;

import java.io.File;

import okhttp3.Call;

/**
 * Every callback is empty, so a download using this callback leaves the login screen unchanged.
 */
class LoginDownloadCallback implements FileDownloader.DownloadCallback {
    final LoginActivity activity;

    LoginDownloadCallback(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onProgress(float progress) {

    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onSuccess(File file) {


    }

    @Override
    public void onNoNetwork() {

    }
}
