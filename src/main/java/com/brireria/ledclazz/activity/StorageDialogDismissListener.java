/*
 * Dialog button handler that only dismisses the dialog; it changes no setting and never reads the
 * activity it holds.
 */
package com.brireria.ledclazz.activity;

import android.content.DialogInterface;

class StorageDialogDismissListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    StorageDialogDismissListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
