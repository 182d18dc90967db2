/*
 * Pairs a boolean isHave with a list of Find items; setHave and isHave follow the bean naming for
 * a boolean property.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 *
 * 发现model层
 */

public class FindInfo {
    private boolean isHave;
    private List<Find> dataList;

    public boolean isHave() {
        return isHave;
    }

    public void setHave(boolean have) {
        isHave = have;
    }

    public List<Find> getDataList() {
        return dataList;
    }

    public void setDataList(List<Find> dataList) {
        this.dataList = dataList;
    }
}
