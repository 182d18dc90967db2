/*
 * Receives the parsed guest home response on the main thread. Codes 200 and 820 count as success:
 * it sends message 0 to the activity's handler and stores IsFirst and whether any recommendations
 * came back. Any other code shows the server's message as a toast.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.NoLoginHomeBean;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import rx.Observer;

class NoLoginHomeSubscriber implements Observer<NoLoginHomeBean>
{
    final NoLoginHomeCallback callback;
    
    NoLoginHomeSubscriber(final NoLoginHomeCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onNext(final NoLoginHomeBean noLoginHomeBean) {
        this.handleResult(noLoginHomeBean);
    }
    
    public void handleResult(final NoLoginHomeBean noLoginHomeBean) {
        // Accepts the same two codes for which NoLoginHomeMapper stored the recommendation list.
        if (noLoginHomeBean.getCode() != 200 && noLoginHomeBean.getCode() != 820) {
            ToastUtils.showToastNow(this.callback.activity.context, noLoginHomeBean.getMessage());
        }
        else {
            this.callback.activity.handler.sendEmptyMessage(0);
            this.callback.activity.sharedPreferences.edit().putBoolean("IsFirst", true).commit();
            // A null or empty list writes IsHaveData false, overwriting a true left by an earlier
            // response.
            if (noLoginHomeBean.getData() != null && noLoginHomeBean.getData().size() > 0) {
                this.callback.activity.sharedPreferences.edit().putBoolean("IsHaveData", true).commit();
            }
            else {
                this.callback.activity.sharedPreferences.edit().putBoolean("IsHaveData", false).commit();
            }
        }
    }
    
    @Override
    public void onCompleted() {
    }
    
    @Override
    public void onError(final Throwable t) {
        // Uses toString when the throwable has no message, so the toast still names the exception
        // class.
        ToastUtils.showToastNow(this.callback.activity.context, t.getMessage() != null ? t.getMessage() : t.toString());
    }
}
