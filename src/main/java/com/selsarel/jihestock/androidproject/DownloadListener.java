/*
 * A download callback for MySettingActivity whose progress, error, success and no-network methods
 * are all empty, so a download using it sends nothing back to the screen.
 */
package com.selsarel.jihestock.androidproject;

import java.io.File;

import com.selsarel.jihestock.androidproject.util.FileDownloader;

import okhttp3.Call;

class DownloadListener implements FileDownloader.DownloadCallback {
    final MySettingActivity activity;

    DownloadListener(MySettingActivity activity) {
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
