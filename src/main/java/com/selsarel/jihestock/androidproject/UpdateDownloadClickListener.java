/*
 * Starts the update download from the about screen's dialog. The click stores an Intent for
 * UpdataService, carrying the download URL, on the activity and requests storage write permission
 * through RxPermissions. The answer returns through UpdatePermissionAction2 to onPermissionResult,
 * which starts the service or shows a denial toast.
 */
package com.selsarel.jihestock.androidproject;

import android.content.DialogInterface;
import android.content.Intent;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.selsarel.jihestock.androidproject.bean.UpVersion;
import com.selsarel.jihestock.androidproject.service.UpdataService;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

class UpdateDownloadClickListener implements DialogInterface.OnClickListener
{
    final MyAboutActivity activity;
    final UpVersion version;
    
    UpdateDownloadClickListener(final MyAboutActivity activity, final UpVersion version) {
        this.activity = activity;
        this.version = version;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // launchIntent is kept on the activity because onPermissionResult reads it only after the
        // permission answer arrives. A later click replaces it.
        this.activity.launchIntent = new Intent(this.activity.context, UpdataService.class);
        this.activity.launchIntent.putExtra("downloadurl", this.version.getUrl());
        // the download service needs storage access before it is started
        RxPermissions.getInstance(this.activity.context).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(UpdatePermissionAction2.of(this));
    }
    
    /**
     * Receives the granted flag from UpdatePermissionAction2. True starts the stored launchIntent;
     * false only shows the denial string.
     */
    final void onPermissionResult(final Boolean b) {
        if (b) {
            this.activity.startService(this.activity.launchIntent);
        }
        else {
            ToastUtils.showToastNow(this.activity.context, this.activity.getResources().getString(R.string.permission_denied_install));
        }
    }
}
