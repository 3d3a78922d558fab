/*
 * Dialog button handler that dismisses the dialog it belongs to, whatever button index i is
 * passed.
 */
package com.brireria.ledclazz.adapter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final DownloadingAdapter.DialogCallback dialog;

    DismissDialogListener(DownloadingAdapter.DialogCallback callback) {
        this.dialog = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
