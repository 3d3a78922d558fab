/*
 * Dialog button handler whose only action is to close the dialog it was clicked in, whichever
 * button was pressed.
 */
package com.brireria.ledclazz.base;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final PolyVBaseFragment fragment;
    DismissDialogListener(PolyVBaseFragment polyVBaseFragment) {
        fragment = polyVBaseFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
