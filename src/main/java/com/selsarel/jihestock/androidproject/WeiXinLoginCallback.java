/*
 * Adds nothing to PhoneLoginCallback, so WeChat login replies are handled the same way.
 */
package com.selsarel.jihestock.androidproject;

/**
 * 微信登录的结果：与短信登录相同，返回用户和会话 cookie。
 */
class WeiXinLoginCallback extends PhoneLoginCallback {

    WeiXinLoginCallback(LoginActivity activity) {
        super(activity);
    }
}
