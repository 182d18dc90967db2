package com.selsarel.jihestock.androidproject.fragment;

import okhttp3.Call;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.selsarel.jihestock.androidproject.util.PostRequester;

class KLandCallback implements PostRequester.RequestCallback {
    final StockKLandFragment fragment;

    KLandCallback(StockKLandFragment stockKLandFragment){
        this.fragment = stockKLandFragment;

    }

    @Override
    public void onError(Call call, Exception exception, int id){

        // Shows the empty text only when nothing has been loaded, so earlier pages stay visible.
        if(fragment.visibleKLines == null || fragment.visibleKLines.size() == 0)
        {
            if(fragment.combinedchart != null) {
                fragment.combinedchart.setNoDataText("暂无数据");
            }
        }

    }

    @Override
    public void onSuccess(String s, int i){

        // Parsing runs on the io thread. The result goes on the main thread to a subscriber that
        // ignores it and swallows errors.
        Observable.just(s).map(new KLandParseFunc(this)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new KLandSubscriber(this));
    }

    @Override
    public void onNoNetwork(){

    }
}
