/*
 * Packs a UserCentreActivity, a FileDownloader and a token into an RxJava Action1. When called
 * with a Boolean, it forwards all three plus that value to saveHeader. Instances come from the
 * static factory because the constructor is private.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.util.FileDownloader;

import rx.functions.Action1;

final class LoginStateAction implements Action1 {
    private final UserCentreActivity activity;
    private final FileDownloader user;
    private final String token;

    private LoginStateAction(UserCentreActivity activity, FileDownloader user,
                             String token) {
        this.activity = activity;
        this.user = user;
        this.token = token;
    }

    public static Action1 create(UserCentreActivity activity, FileDownloader user,
                                   String token) {
        return new LoginStateAction(activity, user, token);
    }

    private static Action1 createHidden(UserCentreActivity activity, FileDownloader user,
                                   String token) {
        return new LoginStateAction(activity, user, token);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a Boolean throws ClassCastException here; a null passes the cast and
        // reaches saveHeader as null.
        activity.saveHeader(user, token, (Boolean) obj);
    }
}
