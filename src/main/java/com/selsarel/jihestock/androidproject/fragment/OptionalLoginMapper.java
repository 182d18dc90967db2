/*
 * RxJava map step for the logged-in home request. It parses the JSON response into a LoginHomeBean
 * and, on code 200 or 820, replaces all cached Stock rows with the returned data. The bean is
 * returned in every case, so the subscriber can check its code and message.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.bean.LoginHomeBean;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;

import rx.functions.Func1;

class OptionalLoginMapper implements Func1 {
    final OptionalNoLoginRequestCallback parent;

    OptionalLoginMapper(OptionalNoLoginRequestCallback optionalNoLoginRequestCallback) {
        this.parent = optionalNoLoginRequestCallback;
    }

    @Override
    public Object call(Object object) {
        return parseLoginResponse((String) object);
    }

    public LoginHomeBean parseLoginResponse(String response) {
        LoginHomeBean loginHome = JsonUtils.fromJson(response, LoginHomeBean.class);
        // Only these two codes touch the database; any other code passes the bean on unchanged.
        if (loginHome.getCode() == 200 || loginHome.getCode() == 820) {
            // The delete runs before the save, so the table ends up holding only the new list
            // rather than a merge with old rows.
            DaoUtils.deleteAll(this.parent.fragment.context, Stock.class);
            DaoUtils.saveAll(this.parent.fragment.context, loginHome.getData(), Stock.class);
        }
        return loginHome;
    }
}
