/*
 * Action1 that casts each emitted value to Boolean and passes it to
 * MainActivity.onPermissionResult. Instances come only from create, because the constructor is
 * private.
 */
package com.selsarel.jihestock.androidproject;

import rx.functions.Action1;

final class MainBoolAction implements Action1 {
  private final MainActivity activity;

  private MainBoolAction(MainActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MainActivity activity) {
    return new MainBoolAction(activity);
  }

  @Override
  public void call(Object result) {
    activity.onPermissionResult((Boolean) result);
  }
}
