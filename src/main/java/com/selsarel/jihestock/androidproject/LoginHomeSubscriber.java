/*
 * Receives the parsed logged-in home response on the main thread. Codes 200 and 820 count as
 * success: it sends message 0 to the activity's handler and records IsFirst and whether any stocks
 * came back. Any other code shows the server's message as a toast.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.LoginHomeBean;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import rx.Observer;

class LoginHomeSubscriber implements Observer<LoginHomeBean>
{
    final LoginHomeCallback2 callback;
    
    LoginHomeSubscriber(final LoginHomeCallback2 callback) {
        this.callback = callback;
    }
    
    @Override
    public void onNext(final LoginHomeBean loginHomeBean) {
        this.handleResult(loginHomeBean);
    }
    
    public void handleResult(final LoginHomeBean loginHomeBean) {
        // Accepts the same two codes for which LoginHomeMapper stored the stock list.
        if (loginHomeBean.getCode() != 200 && loginHomeBean.getCode() != 820) {
            ToastUtils.showToastNow(this.callback.activity.context, loginHomeBean.getMessage());
        }
        else {
            this.callback.activity.handler.sendEmptyMessage(0);
            this.callback.activity.sharedPreferences.edit().putBoolean("IsFirst", true).commit();
            // A null or empty list writes IsHaveData false, overwriting a true from an earlier
            // response, so the flag reflects only the latest accepted reply.
            if (loginHomeBean.getData() != null && loginHomeBean.getData().size() > 0) {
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
        // Falls back to toString when the throwable has no message, so the toast still shows the
        // exception's class name.
        ToastUtils.showToastNow(this.callback.activity.context, t.getMessage() != null ? t.getMessage() : t.toString());
    }
}
