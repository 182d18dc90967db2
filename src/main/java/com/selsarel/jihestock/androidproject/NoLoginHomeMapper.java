/*
 * Parses the guest home response in the map step of the RxJava chain that NoLoginHomeCallback
 * subscribes on the io scheduler. For code 200 or 820 it replaces the stored RecommendStock rows
 * with the returned list, then passes the bean to NoLoginHomeSubscriber.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.NoLoginHomeBean;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;

import rx.functions.Func1;

class NoLoginHomeMapper implements Func1<String, NoLoginHomeBean>
{
    final NoLoginHomeCallback callback;
    
    NoLoginHomeMapper(final NoLoginHomeCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public NoLoginHomeBean call(final String s) {
        return this.parseResponse(s);
    }
    
    public NoLoginHomeBean parseResponse(final String s) {
        final NoLoginHomeBean noLoginHomeBean = JsonUtils.fromJson(s, NoLoginHomeBean.class);
        if (noLoginHomeBean.getCode() == 200 || noLoginHomeBean.getCode() == 820) {
            // Deleting first leaves the table holding only the latest accepted list. Any other
            // code keeps the earlier rows.
            DaoUtils.deleteAll(this.callback.activity.context, RecommendStock.class);
            DaoUtils.saveAll(this.callback.activity.context, noLoginHomeBean.getData(), RecommendStock.class);
        }
        return noLoginHomeBean;
    }
}
