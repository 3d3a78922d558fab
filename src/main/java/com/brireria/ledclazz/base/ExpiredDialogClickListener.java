/*
 * Click handler for the login-expired dialog. It closes the clicked dialog and the activity's
 * stored expiredDialog, then sends the user to login through BaseActivity's static helper.
 */
package com.brireria.ledclazz.base;

import android.content.DialogInterface;

class ExpiredDialogClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    ExpiredDialogClickListener(BaseActivity baseActivity) {
        activity=baseActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Also closes a still-showing expiredDialog and nulls the field, so it cannot be dismissed
        // a second time.
        if (activity.expiredDialog != null
                && activity.expiredDialog.isShowing()) {
            activity.expiredDialog.dismiss();
            activity.expiredDialog = null;
        }
        // Runs last, after both dialogs are closed.
        BaseActivity.invokeStartLoginActivity(activity);
    }
}
