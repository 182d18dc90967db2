/*
 * One page of MainInformation results. Its total page count is a long, unlike the int used by the
 * other page types.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 资讯列表的一页。
 */
public class MainInformationInfo {
    private long totalPage;
    private List<MainInformation> results;

    public long getTotalPage() {
        return totalPage;
    }

    public List<MainInformation> getResults() {
        return results;
    }
}
