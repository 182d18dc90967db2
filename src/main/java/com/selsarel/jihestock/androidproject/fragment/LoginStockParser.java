/*
 * Parses the JSON string given to the constructor as a LoginHomeBean, not the value passed to
 * call. On a success code it saves the returned rows as Stock records, deletes every
 * RecommendStock record and emits true; any other code emits false.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.bean.LoginHomeBean;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;

import rx.functions.Func1;

class LoginStockParser implements Func1 {
    final OptionalPostCallback owner;
    final String json;

    LoginStockParser(OptionalPostCallback optionalPostCallback, String json) {
        this.owner = optionalPostCallback;
        this.json = json;
    }

    @Override
    public Object call(Object object) {
        return this.parseLoginResponse((String) object);
    }

    public Boolean parseLoginResponse(String response) {
        LoginHomeBean loginHome = JsonUtils.fromJson(json, LoginHomeBean.class);
        // Codes 200 and 820 both count as success. Any other code leaves the database unchanged.
        if (loginHome.getCode() == 200 || loginHome.getCode() == 820) {
            // The save runs before the delete, so if saveAll throws, the recommended stocks are
            // not cleared.
            DaoUtils.saveAll(owner.fragment.context, loginHome.getData(), Stock.class);
            DaoUtils.deleteAll(owner.fragment.context, RecommendStock.class);
            return true;
        }

        return false;
    }
}
