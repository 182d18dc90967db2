/*
 * On a successful reply for the stock detail screen, starts a plain thread that parses the
 * response and stores its stock list; errors and no network do nothing.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

/** 请求成功后在后台线程解析登录首页数据 */
class ShareDataCallback implements PostRequester.RequestCallback {
    final StockDetailActivity2 activity;

    ShareDataCallback(StockDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int state) {

    }

    @Override
    public void onSuccess(String response, int state) {
        // Parsing and database writes run off the callback's thread through
        // ShareDataParseRunnable, and each reply starts its own thread.
        new Thread(new ShareDataParseRunnable(this, response)).start();
    }

    @Override
    public void onNoNetwork() {

    }
}
