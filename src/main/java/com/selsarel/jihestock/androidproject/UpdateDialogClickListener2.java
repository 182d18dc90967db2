/*
 * Starts the update download from the update dialog. A click builds a service intent carrying the
 * version's download URL, asks for storage write permission, and starts UpdataService only if the
 * permission is granted.
 */
package com.selsarel.jihestock.androidproject;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.selsarel.jihestock.androidproject.bean.UpVersion;
import com.selsarel.jihestock.androidproject.service.UpdataService;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

/**
 * DialogInterface.OnClickListener for the update dialog.
 */
class UpdateDialogClickListener2 implements DialogInterface.OnClickListener {

    final MainActivity2 activity;
    final UpVersion version;

    UpdateDialogClickListener2(MainActivity2 activity, UpVersion version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //start UpdataService to download apk
        activity.launchIntent = new Intent(activity.context, UpdataService.class);
        // The intent is stored on the activity because the permission result arrives later and
        // onPermissionResult reads it from there. Each click replaces it, and any dialog button
        // index is handled the same way.
        activity.launchIntent.putExtra("downloadurl", version.getUrl());

        // the service is started only once storage permission is granted
        RxPermissions.getInstance(activity.context)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> onPermissionResult(granted));
    }

    /**
     * Handles the storage permission result.
     */
    final void onPermissionResult(Boolean granted) {
        // When permission is denied no service is started, and a toast shows the
        // permission_denied_install text.
        if (granted) {
            activity.startService(activity.launchIntent);
        } else {
            ToastUtils.showToastNow(activity.context, activity.getResources().getString(R.string.permission_denied_install));
        }
    }
}
