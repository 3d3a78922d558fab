/*
 * Dialog button handler for MainActivity: it dismisses the dialog, then calls clearPrefs on the
 * shared AppPrefs instance whose token MainMsgClickListener checks.
 */
package com.brireria.ledclazz.activity;

import android.content.DialogInterface;

import app.util.AppPrefs;

class MainLogoutConfirmListener implements DialogInterface.OnClickListener {
    MainLogoutConfirmListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int clickWhich) {
        // Confirming closes the dialog first, then clears AppPrefs through clearPrefs.
        dialog.dismiss();
        AppPrefs.getInstance().clearPrefs();

    }
    private final MainActivity activity;
}
