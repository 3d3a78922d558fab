/*
 * Update-dialog button handler that always closes the dialog; only when the update is mandatory
 * does it also show a toast and send a broadcast intent with the app's must-update action.
 */
package com.brireria.ledclazz.base;

import android.content.DialogInterface;
import android.content.Intent;

class MustUpdateClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final boolean mustUpdate;
    MustUpdateClickListener(BaseActivity baseActivity, boolean forceUpdate) {
        activity=baseActivity;
        mustUpdate=forceUpdate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (mustUpdate) {
            activity.showToast("必须更新才能继续使用,谢谢!");
            activity.sendBroadcast(new Intent(
                    "com.brireria.app_must_update"));
        }
    }
}
