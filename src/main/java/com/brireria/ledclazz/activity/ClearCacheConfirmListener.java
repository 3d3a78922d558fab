/*
 * Dialog button handler that closes its dialog and then has the SettingActivity it was built with
 * clear the cache through clearCache.
 */
package com.brireria.ledclazz.activity;

import android.content.DialogInterface;

/*package-private*/class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    /*package-private*/ClearCacheConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is already gone while clearCache runs.
        dialog.dismiss();
        // Each click both closes the dialog and clears the cache.
        activity.clearCache();
    }
}
