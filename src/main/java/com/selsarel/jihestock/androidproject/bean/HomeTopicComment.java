/*
 * One comment: the nickname, a colour string for that nickname and the comment text, all
 * read-only.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 首页专题评论的一条。
 */
public class HomeTopicComment {
    private String nickName;
    private String nickNameColor;
    private String comment;

    public String getNickName() {
        return nickName;
    }

    public String getNickNameColor() {
        return nickNameColor;
    }

    public String getComment() {
        return comment;
    }
}
