/*
 * After an avatar download succeeds, reloads header.png from AppConfig.headerPicDir into
 * MainActivity's ivPicSmall. Progress, error and no-network callbacks do nothing.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.FileDownloader;

import java.io.File;

import okhttp3.Call;

class MainAvatarDownloadCallback implements FileDownloader.DownloadCallback {
    final MainActivity activity;

    MainAvatarDownloadCallback(MainActivity activity) {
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

        // The fixed path is checked rather than the File argument, and 35, 35 are passed to
        // decodeSampledBitmap as its size arguments.
        if (CommonUtils.fileExists(AppConfig.headerPicDir + File.separator + "header.png")) {
            activity.ivPicSmall.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir + File.separator + "header.png", 35, 35));
        }
    }

    @Override
    public void onNoNetwork() {

    }
}
