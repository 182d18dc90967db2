package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.event.LoginStateBus;
import com.selsarel.jihestock.androidproject.util.FileDownloader;

import java.io.File;

import okhttp3.Call;

/**
 * Once the avatar of the user who just logged in is saved, the screens showing it are told.
 */
class LoginDownloadCallback implements FileDownloader.DownloadCallback {
    final LoginActivity activity;

    LoginDownloadCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(File file) {
        LoginStateBus.getInstance().updateHeader();
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onNoNetwork() {
    }
}
