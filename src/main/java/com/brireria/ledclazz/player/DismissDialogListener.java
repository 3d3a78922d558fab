/*
 * Click listener for the plain notice dialog built by QuestionDialogHandler; it only dismisses the
 * dialog and leaves the player untouched.
 */
package com.brireria.ledclazz.player;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final QuestionDialogHandler handler;

    DismissDialogListener(QuestionDialogHandler questionDialogHandler) {
        this.handler = questionDialogHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
