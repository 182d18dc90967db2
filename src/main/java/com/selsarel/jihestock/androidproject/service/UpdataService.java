/*
 * Runs one FileDownloader per start request and ties the end of each download to the startId of
 * the request that began it. As a result, stopSelf(startId) stops the service only when no later
 * start request has arrived.
 */
package com.selsarel.jihestock.androidproject.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.FileDownloader;

import java.io.File;

import okhttp3.Call;

/**
 * 下载新版本：以 extra "downloadurl" 启动，把文件下载到 AppConfig.storageRoot（文件名取自 URL），
 * 成功时打开系统安装器安装该文件；下载结束（成功、失败或无网络）后停止自己。没有地址时直接停止。
 */
public class UpdataService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent is treated the same as a missing address.
        String url = intent == null ? null : intent.getStringExtra("downloadurl");
        if (TextUtils.isEmpty(url)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        FileDownloader downloader = new FileDownloader(this, new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                // The activity is launched from a Service, which has no task of its own, so
                // FLAG_ACTIVITY_NEW_TASK is required.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(install);
                // Stops the service only after the installer has been launched.
                stopSelf(startId);
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onError(Call call, Exception e) {
                stopSelf(startId);
            }

            @Override
            public void onNoNetwork() {
                stopSelf(startId);
            }
        });
        downloader.download(url, AppConfig.storageRoot, CommonUtils.getFileName(url));
        // START_NOT_STICKY means that if the process is killed, the system does not restart the
        // service to resume the download.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
