/*
 * Dialog button handler that only closes its dialog; the SettingActivity it receives is stored but
 * not called, so nothing is cleared.
 */
package com.brireria.ledclazz.activity;

import android.content.DialogInterface;

/*package-private*/class ClearCacheCancelListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    /*package-private*/ClearCacheCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; the cache size shown by the activity is left as it is.
        dialog.dismiss();
    }
}
