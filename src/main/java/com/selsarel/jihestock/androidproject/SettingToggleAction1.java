package com.selsarel.jihestock.androidproject;

import rx.functions.Action1;

/**
 * Adapts openCamera to an Rx Action1. The emitted value must be a Boolean or the cast throws.
 */
final class SettingToggleAction1 implements Action1 {
    private final MySettingActivity activity;

    private SettingToggleAction1(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object aBoolean) {
        this.activity.openCamera((Boolean)aBoolean);
    }

    /**
     * The constructor is private, so instances come from create.
     */
    public static Action1 create(MySettingActivity activity) {
        return new SettingToggleAction1(activity);
    }

    private static Action1 newInstance(MySettingActivity activity) {
        return new SettingToggleAction1(activity);
    }
}
