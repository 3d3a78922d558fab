/*
 * Dialog button handler that only dismisses the dialog; the VideoPlayErrorListener it holds is
 * never read here.
 */
package com.brireria.ledclazz.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final VideoPlayErrorListener owner;

    DialogDismissListener(VideoPlayErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
