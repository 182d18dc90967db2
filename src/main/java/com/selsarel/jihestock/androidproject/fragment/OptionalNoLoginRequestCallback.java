/*
 * Network callback for the logged-in home stock request. Every outcome stops the pull-to-refresh
 * spinner when the layout exists. On success, the JSON is parsed and cached by OptionalLoginMapper
 * on an IO thread, and the result goes to OptionalLoginResultSubscriber on the main thread.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class OptionalNoLoginRequestCallback implements PostRequester.RequestCallback {
    final MainOptionalFragment fragment;

    OptionalNoLoginRequestCallback(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int what) {
        // swipeLayout is null-checked before each use because the callback may arrive when the
        // layout is not set.
        if (this.fragment.swipeLayout != null) {
            this.fragment.swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSuccess(String json, int tag) {
        // The spinner stops as soon as the response arrives, before parsing and caching finish.
        if (this.fragment.swipeLayout != null) {
            this.fragment.swipeLayout.setRefreshing(false);
        }
        // Parse and cache off the main thread, then update the UI on it
        Observable.just(json).map(new OptionalLoginMapper(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new OptionalLoginResultSubscriber(this));
    }

    @Override
    public void onNoNetwork() {
        if (this.fragment.swipeLayout != null) {
            this.fragment.swipeLayout.setRefreshing(false);
        }
    }

}
