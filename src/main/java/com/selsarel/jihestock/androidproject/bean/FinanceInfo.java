/*
 * Wraps a list of Finance entries together with three apply strings (data, description and URL);
 * it has only getters and setters.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

public class FinanceInfo {

    private String applyData;
    private String applyDesc;
    private String applyUrl;
    /**
     * getVoList returns the stored list itself, not a copy, so changes made through it alter this
     * object; it is null until set.
     */
    private List<Finance> voList;

    public String getApplyData() {
        return applyData;
    }

    public void setApplyData(String applyData) {
        this.applyData = applyData;
    }

    public String getApplyDesc() {
        return applyDesc;
    }

    public void setApplyDesc(String applyDesc) {
        this.applyDesc = applyDesc;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    public void setApplyUrl(String applyUrl) {
        this.applyUrl = applyUrl;
    }

    public List<Finance> getVoList() {
        return voList;
    }

    public void setVoList(List<Finance> voList) {
        this.voList = voList;
    }
}
