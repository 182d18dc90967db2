/*
 * Shows the avatar image in UserCentreActivity's ivHeader view once a download succeeds, by
 * decoding the locally cached header picture. Progress, error and no-network events are ignored.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.FileDownloader;

import java.io.File;

import okhttp3.Call;

class AvatarDownloadCallback implements FileDownloader.DownloadCallback {
    final UserCentreActivity activity;

    AvatarDownloadCallback(UserCentreActivity activity) {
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
        // The bitmap is decoded from the fixed path headerPicDir/header.png with the sizes 50 and
        // 50. It is not decoded from the File argument.
        activity.ivHeader.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir + File.separator + "header.png", 50, 50));//本地已经异步缓存
    }

    @Override
    public void onNoNetwork() {

    }
}
