/*
 * Carries only a status code and a message string, read through getters.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 修改昵称的返回：code 和 message。
 */
public class UpdateNicknameInfo {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
