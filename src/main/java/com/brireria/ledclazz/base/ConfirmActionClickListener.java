package com.brireria.ledclazz.base;

import android.content.DialogInterface;

class ConfirmActionClickListener implements DialogInterface.OnClickListener {
    final BaseFragment fragment;
    final String message;
    ConfirmActionClickListener(BaseFragment baseFragment, String msg) {
        fragment=baseFragment;
        message=msg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // callPhone runs before dismiss, while the dialog is still on screen.
        BaseFragment.invokeCallPhone(fragment, message);
        dialog.dismiss();
    }
}
