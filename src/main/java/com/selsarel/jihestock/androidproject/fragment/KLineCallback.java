package com.selsarel.jihestock.androidproject.fragment;

import okhttp3.Call;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.selsarel.jihestock.androidproject.util.PostRequester;

/**
 * 竖屏K线数据请求回调
 */
class KLineCallback implements PostRequester.RequestCallback{
    final StockKFragment fragment;

    KLineCallback(StockKFragment stockKFragment){
        this.fragment = stockKFragment;

    }

    @Override
    public void onError(Call call, Exception e, int id){

        // Shows the empty text only when nothing has been loaded yet, so bars already on screen
        // stay.
        if(fragment.visibleKLines == null || fragment.visibleKLines.size() == 0)
        {
            if(fragment.combinedchart != null) {
                fragment.combinedchart.setNoDataText("暂无数据");
            }
        }

    }

    @Override
    public void onSuccess(String result, int id){
        // Parsing fills the fragment's lists and charts, so it runs on the main thread. The result
        // goes to an observer that ignores it.
        Observable.just(result).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new KLineParseFunc(this)).
                subscribe(new VoidSubscriber(this));

    }

    @Override
    public void onNoNetwork(){

    }
}
