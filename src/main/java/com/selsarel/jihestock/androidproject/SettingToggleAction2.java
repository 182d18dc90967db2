package com.selsarel.jihestock.androidproject;

import rx.functions.Action1;

/**
 * Adapts openGallery to an Rx Action1. A value that is not a Boolean makes the cast throw.
 */
final class SettingToggleAction2 implements Action1 {
    private final MySettingActivity activity;

    private SettingToggleAction2(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object aBoolean) {
        this.activity.openGallery((Boolean)aBoolean);
    }

    /**
     * The only public way to get an instance, since the constructor is private.
     */
    public static Action1 create(MySettingActivity activity) {
        return new SettingToggleAction2(activity);
    }

    private static Action1 newInstance(MySettingActivity activity) {
        return new SettingToggleAction2(activity);
    }
}
