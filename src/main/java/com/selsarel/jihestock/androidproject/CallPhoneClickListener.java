/*
 * Dialog button handler that dismisses the dialog, then starts a phone intent for the stored
 * number through the activity held by the JSNotify.
 */
package com.selsarel.jihestock.androidproject;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

/** 拨打客服电话：有电话权限时直接拨出，否则打开拨号界面 */
class CallPhoneClickListener implements DialogInterface.OnClickListener {
    final H5WebviewActivity.JSNotify jsNotify;
    final String phoneNum;

    CallPhoneClickListener(H5WebviewActivity.JSNotify jsNotify, String phoneNum) {
        this.jsNotify = jsNotify;
        this.phoneNum = phoneNum;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The number goes after the tel: scheme as given, so 4001234567 becomes tel:4001234567.
        Uri uri = Uri.parse("tel:" + phoneNum);
        Intent intent;
        // With CALL_PHONE granted, ACTION_CALL dials at once; otherwise ACTION_DIAL only opens the
        // dialer with the number filled in, which needs no permission.
        if (ContextCompat.checkSelfPermission(jsNotify.activity, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            intent = new Intent(Intent.ACTION_CALL, uri);
        } else {
            intent = new Intent(Intent.ACTION_DIAL, uri);
        }
        jsNotify.activity.startActivity(intent);
    }
}
