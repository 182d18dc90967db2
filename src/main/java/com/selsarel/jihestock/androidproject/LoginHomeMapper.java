/*
 * Runs in the map step of the logged-in home RxJava chain, which LoginHomeCallback2 subscribes on
 * the io scheduler. It parses the JSON into a LoginHomeBean. For code 200 or 820 it replaces the
 * stored Stock rows with the returned list, then passes the bean on to LoginHomeSubscriber.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.LoginHomeBean;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;

import rx.functions.Func1;

class LoginHomeMapper implements Func1<String, LoginHomeBean>
{
    final LoginHomeCallback2 callback;
    
    LoginHomeMapper(final LoginHomeCallback2 callback) {
        this.callback = callback;
    }
    
    @Override
    public LoginHomeBean call(final String s) {
        return this.parseResponse(s);
    }
    
    public LoginHomeBean parseResponse(final String s) {
        final LoginHomeBean loginHomeBean = JsonUtils.fromJson(s, LoginHomeBean.class);
        if (loginHomeBean.getCode() == 200 || loginHomeBean.getCode() == 820) {
            // Delete then save, so for an accepted code the stored stocks are replaced, not
            // merged. Any other code leaves them untouched.
            DaoUtils.deleteAll(this.callback.activity.context, Stock.class);
            DaoUtils.saveAll(this.callback.activity.context, loginHomeBean.getData(), Stock.class);
        }
        return loginHomeBean;
    }
}
