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
        // A failed history page gives its number back, so the next swipe asks for it again.
        if (fragment.pageNo > 1) {
            fragment.pageNo--;
            fragment.loaded = true;
        }

    }

    @Override
    public void onSuccess(String s, int i){

        // Parsing fills the fragment's lists and charts, so it runs on the main thread. The result
        // goes to a subscriber that ignores it and swallows errors.
        Observable.just(s).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).map(new KLandParseFunc(this)).subscribe(new KLandSubscriber(this));
    }

    @Override
    public void onNoNetwork(){
        if (fragment.pageNo > 1) {
            fragment.pageNo--;
            fragment.loaded = true;
        }
    }
}
