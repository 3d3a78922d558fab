/*
 * Button handler for BaseFragment dialogs that closes the dialog and does nothing else, whatever
 * the button index.
 */
package com.brireria.ledclazz.base;

import android.content.DialogInterface;

class DismissOnlyClickListener implements DialogInterface.OnClickListener {
    final BaseFragment fragment;
    DismissOnlyClickListener(BaseFragment baseFragment) {
        fragment=baseFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
