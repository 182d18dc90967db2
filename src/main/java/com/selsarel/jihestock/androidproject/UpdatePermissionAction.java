/*
 * Passes each RxPermissions result to UpdateDialogClickListener.onPermissionResult after casting
 * it to Boolean. Instances come only from create, because the constructor is private.
 */
package com.selsarel.jihestock.androidproject;

import rx.functions.Action1;

final class UpdatePermissionAction implements Action1 {
  private final UpdateDialogClickListener dialogListener;

  private UpdatePermissionAction(UpdateDialogClickListener dialogListener) {
    this.dialogListener = dialogListener;
  }

  public static Action1 create(UpdateDialogClickListener dialogListener) {
    return new UpdatePermissionAction(dialogListener);
  }

  @Override
  public void call(Object result) {
    dialogListener.onPermissionResult((Boolean) result);
  }
}
