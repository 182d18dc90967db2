/*
 * When the optional stocks request succeeds, it parses the response with LoginStockParser on an io
 * thread and passes the Boolean result to HandlerMessageSubscriber on the main thread, which may
 * post message 0 to reload the filter list. Errors and the no-network case are ignored.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 自选列表中请求自选股票信息的回调
 */
class OptionalPostCallback implements PostRequester.RequestCallback {

    final MainOptionalFragment fragment;

    OptionalPostCallback(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onSuccess(String response, int id) {
        // The response is both the emitted item and a constructor argument of the parser.
        Observable.just(response)
                .map(new LoginStockParser(this, response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HandlerMessageSubscriber(this));
    }

    @Override
    public void onNoNetwork() {
    }
}
