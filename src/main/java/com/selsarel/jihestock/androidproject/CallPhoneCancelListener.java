/*
 * Dialog button handler whose click only dismisses the dialog, so no call or dialer is started; it
 * holds the JSNotify it is given.
 */
package com.selsarel.jihestock.androidproject;

import android.content.DialogInterface;

/** 不拨打客服电话：关闭对话框 */
class CallPhoneCancelListener implements DialogInterface.OnClickListener {
    final H5WebviewActivity.JSNotify jsNotify;

    CallPhoneCancelListener(H5WebviewActivity.JSNotify jsNotify) {
        this.jsNotify = jsNotify;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
