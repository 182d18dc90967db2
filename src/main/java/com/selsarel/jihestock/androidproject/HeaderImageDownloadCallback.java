/*
 * Shows the downloaded avatar in three image views: the large and small avatar views on the
 * activity and the header image in the title bar.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.FileDownloader;

import java.io.File;

import okhttp3.Call;

/**
 * Shows the downloaded avatar image in the activity's image views.
 */
class HeaderImageDownloadCallback implements FileDownloader.DownloadCallback {

    final MainActivity2 activity;

    HeaderImageDownloadCallback(MainActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Progress, errors and a missing network are ignored, so the views keep whatever images they
     * had.
     */
    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onSuccess(File file) {
        // The image is read from the fixed header.png path in headerPicDir, not from the file
        // argument. If that file does not exist, nothing is updated.
        if (CommonUtils.fileExists(AppConfig.headerPicDir + File.separator + "header.png")) {
            // Each view decodes its own copy at the size it needs: 80 by 80 for the large view and
            // the title bar, and 35 by 35 for the small view.
            activity.iv_pic_big.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir + File.separator + "header.png", 80, 80));
            activity.iv_pic_small.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir + File.separator + "header.png", 35, 35));
            activity.titleBar.getHeaderImage().setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir + File.separator + "header.png", 80, 80));
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
