/*
 * Pairs a public boolean with a LandClickDataBean, both stored by the constructor as given, so the
 * data may be null.
 */
package com.selsarel.jihestock.androidproject.event2;

import com.selsarel.jihestock.androidproject.bean.LandClickDataBean;

public class LandClickEvent {

    public boolean flag;
    public LandClickDataBean data;

    public LandClickEvent(boolean flag, LandClickDataBean data) {
        this.flag = flag;
        this.data = data;
    }
}
