/*
 * Plain holder for a prompt: whether to show it, its text, a button label and the address the
 * button leads to. It only stores and returns values, with no checks.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 登录自定义实体类bean
 */

public class LoginCustom {

    /**
     * isShow : true
     * speak : 优质资源免费领，把握超级大机会。
     * buttonName : 免费申请
     * buttonUrl : https://www.baidu.com/
     */

    private boolean isShow;
    private String speak;
    private String buttonName;
    private String buttonUrl;

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getSpeak() {
        return speak;
    }

    public void setSpeak(String speak) {
        this.speak = speak;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Paired with isShow(), so under JavaBeans naming the flag's property name is show, not
     * isShow.
     */
    public void setShow(boolean show) {
        isShow = show;
    }
}
