/*
 * Starts a single GET download to a local file. It first checks connectivity, warns when free
 * storage looks low and creates the target directory. Results arrive through DownloadCallback by
 * way of DownloadFileCallback, which reads the package-private callback field.
 */
package com.selsarel.jihestock.androidproject.util;

import android.content.Context;
import android.text.TextUtils;

import com.selsarel.jihestock.androidproject.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import okhttp3.Call;

public class FileDownloader {
	DownloadCallback callback;
	private Context context;

	/**
	 * 下载单个文件的工具类
	 *
	 * @param context
	 * @param callback
	 */
	public FileDownloader(Context context, DownloadCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	public void download(String fileUrl, String destFileDir, String destFileName) {
		boolean isClearNetwork = CommonUtils.isNetworkConnected(context);

		if (isClearNetwork) {
			long totalSpaceMb = CommonUtils.getAvailableSdSpaceMb();
			// When the value from getAvailableSdSpaceMb is below 50, the user only sees a toast;
			// the download still goes ahead.
			if (totalSpaceMb < 50L) {
				ToastUtils.showToastNow(context, context.getResources().getString(R.string.sdCard_not_full));
			}

			// An empty directory skips creation. mkdirs also creates missing parents, and its
			// result is not checked.
			if (!TextUtils.isEmpty(destFileDir)) {
				File file = new File(destFileDir);
				if (!file.exists()) {
					file.mkdirs();
				}
			}

			OkHttpUtils.get().url(fileUrl).build().connTimeOut(AppConfig.TIMEOUT_MILLIS)
					.readTimeOut(AppConfig.TIMEOUT_MILLIS)
					.writeTimeOut(AppConfig.TIMEOUT_MILLIS)
					.execute(new DownloadFileCallback(this, destFileDir, destFileName, destFileDir, destFileName));
		} else {
			// Without network no request is made, and onNoNetwork fires before the toast is shown.
			callback.onNoNetwork();
			ToastUtils.showToastNow(context, context.getResources().getString(R.string.network_not_available));
		}
	}

	public interface DownloadCallback {
		void onSuccess(File file);

		void onProgress(float progress);

		void onError(Call call, Exception e);

		void onNoNetwork();
	}
}
