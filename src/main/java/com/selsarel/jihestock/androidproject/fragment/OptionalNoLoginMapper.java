/*
 * RxJava map step for the recommended-stock request. It parses the response into a NoLoginHomeBean
 * and, on code 200 or 820, replaces every cached RecommendStock row with the returned data. The
 * bean is returned for every code so the subscriber can decide what to show.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.bean.NoLoginHomeBean;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;

import rx.functions.Func1;

class OptionalNoLoginMapper implements Func1 {
    final OptionalStockRequestCallback parent;

    OptionalNoLoginMapper(OptionalStockRequestCallback optionalStockRequestCallback) {
        this.parent = optionalStockRequestCallback;
    }

    @Override
    public Object call(Object object) {
        return parseNoLoginResponse((String) object);
    }

    public NoLoginHomeBean parseNoLoginResponse(String response) {
        NoLoginHomeBean noLoginHome = JsonUtils.fromJson(response, NoLoginHomeBean.class);
        if (noLoginHome.getCode() == 200 || noLoginHome.getCode() == 820) {
            // Clearing first keeps only the latest recommendations rather than adding them to
            // earlier rows.
            DaoUtils.deleteAll(this.parent.fragment.context, RecommendStock.class);
            DaoUtils.saveAll(this.parent.fragment.context, noLoginHome.getData(), RecommendStock.class);
        }
        return noLoginHome;
    }

}
