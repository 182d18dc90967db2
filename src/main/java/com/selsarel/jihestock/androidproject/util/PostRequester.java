/*
 * Sends form POST requests on behalf of an Activity. Each method checks connectivity, optionally
 * shows a loading dialog, and builds an OkHttpUtils post with headers and params tagged by the
 * activity. The result goes to one of three callback classes, which dismiss the dialog and notify
 * RequestCallback. The dialog and callback fields are package-private because those classes read
 * them.
 */
package com.selsarel.jihestock.androidproject.util;

import android.app.Activity;
import android.app.Dialog;

import com.selsarel.jihestock.androidproject.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

public class PostRequester {
	private Activity activity;
	RequestCallback callback;
	/**
	 * Holds only the dialog of the most recent request; the callbacks dismiss whatever this field
	 * refers to when they run.
	 */
	Dialog loadingDialog;
	/**
	 * Defaults to true. When false, no dialog is created and the no-network toast is suppressed,
	 * though onNoNetwork still fires.
	 */
	private boolean showDialog = true;
	
	/**
	 * 请求url的工具类
	 * @param activity
	 * @param callback
	 */
	public PostRequester(Activity activity, RequestCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	
	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}
	
	public void post(String url, Map<String, String> params, String dialogMessage) {
		boolean isClearNetwork = CommonUtils.isNetworkConnected(activity);
		if (isClearNetwork) {
			if (showDialog) {
				loadingDialog = CommonUtils.createLoadingDialog(activity, dialogMessage);
				loadingDialog.show();
			}
			// Both post and postWithToken send u_version with the app's version name and a fixed
			// typeCode of 2.
			PostFormBuilder postFormBuilder = OkHttpUtils.post().addHeader("u_version", CommonUtils.getVersionName(activity)).
					addHeader("typeCode", "2");
			// The activity becomes the request tag, so these requests are grouped under it in
			// OkHttpUtils.
			postFormBuilder.tag(activity).url(url).params(params).build().execute(new PostStringCallback(this));
		}
		else {
			if (callback != null) {
				callback.onNoNetwork();
			}
			if (showDialog) {
				ToastUtils.showToastNow(activity, activity.getResources().getString(R.string.network_not_available));
			}
		}
	}
	
	public void postWithToken(String url, Map<String, String> params, String token, String dialogMessage) {
		boolean isClearNetwork = CommonUtils.isNetworkConnected(activity);
		if (isClearNetwork) {
			if (showDialog) {
				loadingDialog = CommonUtils.createLoadingDialog(activity, dialogMessage);
				loadingDialog.show();
			}
			// Identical to post except that the token is added under the header name from
			// AppConfig.ACCESS_TOKEN_KEY.
			PostFormBuilder postFormBuilder = OkHttpUtils.post().addHeader(AppConfig.ACCESS_TOKEN_KEY, token).
					addHeader("u_version", CommonUtils.getVersionName(activity)).addHeader("typeCode", "2");
			postFormBuilder.tag(activity).url(url).params(params).build().execute(new PostTokenStringCallback(this));
		}
		else {
			if (callback != null) {
				callback.onNoNetwork();
			}
			if (showDialog) {
				ToastUtils.showToastNow(activity, activity.getResources().getString(R.string.network_not_available));
			}
		}
	}

	public void uploadFile(String url, Map<String, String> params, String token, String dialogMessage, String imgPath) {
		boolean isClearNetwork = CommonUtils.isNetworkConnected(activity);
		if (isClearNetwork) {
			if (showDialog) {
				loadingDialog = CommonUtils.createLoadingDialog(activity, dialogMessage);
				loadingDialog.show();
			}
			// Uploads send only the token header, without u_version or typeCode. The file is
			// attached under the form field picfile, with its name derived from imgPath, and
			// params travel as further form fields.
			PostFormBuilder postFormBuilder = OkHttpUtils.post().addHeader(AppConfig.ACCESS_TOKEN_KEY, token).
					addFile("picfile", CommonUtils.getFileName(imgPath), new File(imgPath));
			postFormBuilder.tag(activity).url(url).params(params).build().execute(new PostFileStringCallback(this));
		}
		else {
			if (callback != null) {
				callback.onNoNetwork();
			}
			if (showDialog) {
				ToastUtils.showToastNow(activity, activity.getResources().getString(R.string.network_not_available));
			}
		}
	}
	
	/**
	 * onSuccess and onError run after the dialog has been dismissed, while onNoNetwork runs inside
	 * the post call itself, before it returns.
	 */
	public interface RequestCallback {
		void onSuccess(String response, int id);
		
		void onError(Call call,Exception e,int code);
		
		void onNoNetwork();
	}
}
