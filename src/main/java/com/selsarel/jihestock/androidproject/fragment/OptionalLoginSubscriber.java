/*
 * Final stage of the recommended-stock request pipeline; it receives the bean emitted after
 * OptionalNoLoginMapper has cached the rows. On code 200 or 820 it writes IsFirst as true and sets
 * IsHaveData from whether the list has rows, in prefs and on the fragment, then posts message 0 to
 * the handler. Other codes toast the server message.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.bean.NoLoginHomeBean;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import rx.Observer;

/**
 * Applies a NoLoginHomeBean on the main thread: writes IsFirst and IsHaveData to prefs and fields,
 * then signals handler.
 */
class OptionalLoginSubscriber implements Observer<NoLoginHomeBean> {
    final OptionalStockRequestCallback parent;

    OptionalLoginSubscriber(OptionalStockRequestCallback optionalStockRequestCallback) {
        this.parent = optionalStockRequestCallback;
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Exceptions from parsing or caching in the map step end here without any action.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(NoLoginHomeBean response) {
        handleNoLoginResult(response);
    }

    public void handleNoLoginResult(NoLoginHomeBean noLoginHomeBean) {
        if (noLoginHomeBean.getCode() == 200 || noLoginHomeBean.getCode() == 820) {
            this.parent.fragment.sharedPreferences.edit().putBoolean("IsFirst", true).commit();
            this.parent.fragment.isFirst = true;

            // A null data list and an empty one are both treated as no data.
            if (noLoginHomeBean.getData() == null || noLoginHomeBean.getData().size() <= 0) {
                this.parent.fragment.sharedPreferences.edit().putBoolean("IsHaveData", false).commit();
                this.parent.fragment.hasData = false;

            } else {
                this.parent.fragment.sharedPreferences.edit().putBoolean("IsHaveData", true).commit();
                this.parent.fragment.hasData = true;

            }

            // Posted last, so the handler reads the values just stored.
            this.parent.fragment.handler.sendEmptyMessage(0);

        } else {
            ToastUtils.showToastNow(this.parent.fragment.context, noLoginHomeBean.getMessage());

        }
    }
}
