package com.selsarel.jihestock.androidproject;

import android.content.DialogInterface;
import android.content.Intent;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.selsarel.jihestock.androidproject.service.UpdataService;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

class UpdateDownloadClickListener implements DialogInterface.OnClickListener
{
    final MyAboutActivity activity;
    
    UpdateDownloadClickListener(final MyAboutActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // The intent is kept on the activity so the later permission callback can start it.
        this.activity.serviceIntent = new Intent(this.activity.context, UpdataService.class);
        this.activity.serviceIntent.putExtra("downloadurl", "");
        // the download service needs storage access before it is started
        RxPermissions.getInstance(this.activity.context).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(UpdatePermissionAction2.of(this));
    }
    
    /**
     * Called once per permission result. The service starts only when storage permission is
     * granted; otherwise a toast reports the denial.
     */
    final void onPermissionResult(final Boolean b) {
        if (b) {
            this.activity.startService(this.activity.serviceIntent);
        }
        else {
            ToastUtils.showToastNow(this.activity.context, this.activity.getResources().getString(R.string.permission_denied_install));
        }
    }
}
