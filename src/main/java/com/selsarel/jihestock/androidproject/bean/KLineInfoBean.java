/*
 * Read-only response holding an int code and a nested Page. The Page carries the total page count
 * and that page's list of KLine entries.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 接口返回：code 和 K 线的一页。
 */
public class KLineInfoBean {
    private int code;
    private Page data;

    public int getCode() {
        return code;
    }

    public Page getData() {
        return data;
    }

    /** K 线的一页：总页数和这一页的 K 线。 */
    public static class Page {
        /**
         * Getters only, like the outer class.
         */
        private int totalPage;
        private List<KLine> results;

        public int getTotalPage() {
            return totalPage;
        }

        public List<KLine> getResults() {
            return results;
        }
    }
}
