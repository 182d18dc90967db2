/*
 * Message handler for MainOptionalFragment that acts only on message 0, which reloads the local
 * filter stock list: the isLogin value is mapped by FilterListMapper on an io thread, and
 * FilterListSubscriber gets the result on the main thread.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.os.Handler;
import android.os.Message;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 自选列表中加载筛选股票的事件
 */
class MainOptionalHandler extends Handler {

    final MainOptionalFragment fragment;

    MainOptionalHandler(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Observable.just(fragment.isLogin)
                        .map(new FilterListMapper(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FilterListSubscriber(this));
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
