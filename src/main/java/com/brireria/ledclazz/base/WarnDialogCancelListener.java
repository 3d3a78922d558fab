/*
 * Forwards the warn dialog's cancel callback to the activity's private dismissWarnDialog through
 * invokeDismissWarnDialog.
 */
package com.brireria.ledclazz.base;

import com.brireria.ledclazz.widget.dialog.WarnDialog;

class WarnDialogCancelListener implements WarnDialog.WarnDialogListener {
    final BaseActivity activity;
    WarnDialogCancelListener(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancle() {
        BaseActivity.invokeDismissWarnDialog(activity);
    }
}
