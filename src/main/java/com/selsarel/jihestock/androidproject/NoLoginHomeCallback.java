package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class NoLoginHomeCallback implements PostRequester.RequestCallback
{
    final MainActivity2 activity;
    
    NoLoginHomeCallback(final MainActivity2 activity) {
        this.activity = activity;
    }
    
    /**
     * Timeouts get a fixed toast; any other exception shows its own message.
     */
    @Override
    public void onError(final Call call, final Exception ex, final int n) {
        if (ex instanceof SocketTimeoutException) {
            ToastUtils.showToastNow(this.activity, "\u8bf7\u6c42\u8d85\u65f6");
        }
        else {
            ToastUtils.showToastNow(this.activity.context, ex.getMessage());
        }
        // Runs for both branches, so the refresh spinner always stops on error.
        this.activity.swipeLayout.setRefreshing(false);
    }
    
    @Override
    public void onSuccess(final String s, final int n) {
        // The spinner stops before parsing starts; failures later in the chain go to the
        // subscriber's onError, which shows them in a toast.
        this.activity.swipeLayout.setRefreshing(false);
        // parse and store off the main thread, then update the UI on it
        Observable.just(s).map(new NoLoginHomeMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NoLoginHomeSubscriber(this));
    }
    
    @Override
    public void onNoNetwork() {
    }
}
