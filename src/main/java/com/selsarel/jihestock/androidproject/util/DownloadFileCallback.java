/*
 * Bridges an OkHttpUtils file download to FileDownloader's DownloadCallback. The base FileCallBack
 * writes the body to destFileDir/destFileName, and this subclass forwards success, progress and
 * errors to the downloader's callback field. On error it also deletes the file at
 * destDir/fileName.
 */
package com.selsarel.jihestock.androidproject.util;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

class DownloadFileCallback extends FileCallBack {
    final FileDownloader downloader;
    final String destDir;
    final String fileName;

    DownloadFileCallback(FileDownloader downloader, String destFileDir, String destFileName, String destDir, String fileName) {
        super(destFileDir, destFileName);
        this.downloader = downloader;
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public void onResponse(File response, int id) {
        deliverFile(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The callback is told first and the file is removed afterwards. FileDownloader passes the
        // same directory and name for both pairs, so the deleted file is the one the base class
        // was writing.
        downloader.callback.onError(call, e);

        File dir = new File(destDir + File.separator + fileName);
        if (dir.exists()){
            dir.delete();
        }
    }

    public void deliverFile(File file, int id) {
        downloader.callback.onSuccess(file);
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        // The super call keeps the base class's own progress handling before the fraction is
        // forwarded.
        super.inProgress(progress, total, id);
        downloader.callback.onProgress(progress);
    }
}
