/*
 * Completion handler for PostRequester.post. It dismisses the requester's loading dialog when one
 * exists, then forwards the error or the response string to the requester's RequestCallback if one
 * is set.
 */
package com.selsarel.jihestock.androidproject.util;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PostStringCallback extends StringCallback {
    final PostRequester requester;

    PostStringCallback(PostRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onError(Call call,Exception e,int code)
    {
        // Dismissal comes first, so the dialog never outlives a failed request even when no
        // callback is registered.
        if(requester.loadingDialog != null){
            requester.loadingDialog.dismiss();
        }
        if(requester.callback != null){
            requester.callback.onError(call,e,code);
        }
    }

    @Override
    public void onResponse(String response, int code) {
        deliverResponse(response, code);
    }

    /**
     * The int from the library is passed through unchanged as the second argument of onSuccess.
     */
    public void deliverResponse(String result, int code) {
        if (requester.loadingDialog != null) {
            requester.loadingDialog.dismiss();
        }
        if (requester.callback != null) {
            requester.callback.onSuccess(result, code);
        }
    }
}
