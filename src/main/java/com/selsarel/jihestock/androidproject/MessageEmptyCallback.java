/*
 * Request callback for the message screen. Its success, error and no-network handlers all do
 * nothing, so the response of the request it serves is discarded.
 */
package com.selsarel.jihestock.androidproject;

import java.net.SocketTimeoutException;

import okhttp3.Call;

import com.selsarel.jihestock.androidproject.util.PostRequester;

class MessageEmptyCallback implements PostRequester.RequestCallback
{
    final MessagePageActivity activity;
    
    MessageEmptyCallback(final MessagePageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(final Call call, final Exception ex, final int n) {
        if (ex instanceof SocketTimeoutException) {
        }
    }
    
    @Override
    public void onSuccess(final String s, final int n) {
    }
    
    @Override
    public void onNoNetwork() {
    }
}
