/*
 * One page of Message results, together with the total page count.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 消息的一页。
 */
public class MessageInfo {
    private int totalPage;
    private List<Message> results;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Message> getResults() {
        return results;
    }
}
