/*
 * Handles the update dialog's button. It stores on MainActivity an intent for UpdataService that
 * carries the version's download URL, then requests write access to external storage through
 * RxPermissions. The result returns through UpdatePermissionAction to onPermissionResult, which
 * starts the service on a grant or shows a permission-denied toast.
 */
package com.selsarel.jihestock.androidproject;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.selsarel.jihestock.androidproject.bean.UpVersion;
import com.selsarel.jihestock.androidproject.service.UpdataService;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

class UpdateDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;
    final UpVersion version;

    UpdateDialogClickListener(MainActivity activity, UpVersion version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The intent is kept on activity.intent because onPermissionResult runs later, in a
        // separate callback that reads it from there.
        activity.intent = new Intent(activity.context, UpdataService.class);
        activity.intent.putExtra("downloadurl", version.getUrl());

        RxPermissions.getInstance(activity.context)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(UpdatePermissionAction.create(this));


    }

    final void onPermissionResult(Boolean result) {
        // result is unboxed, and the same stored intent is started each time a grant is emitted.
        if (result) {
            activity.startService(activity.intent);
        } else {
            ToastUtils.showToastNow(activity.context, activity.getResources().getString(R.string.permission_denied_install));
        }
    }
}
