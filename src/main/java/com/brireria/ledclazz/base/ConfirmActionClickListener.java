package com.brireria.ledclazz.base;

import android.content.DialogInterface;

class ConfirmActionClickListener implements DialogInterface.OnClickListener {
    final BaseFragment fragment;
    final String number;
    ConfirmActionClickListener(BaseFragment baseFragment, String number) {
        fragment=baseFragment;
        this.number=number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // callPhone runs before dismiss, while the dialog is still on screen.
        BaseFragment.invokeCallPhone(fragment, number);
        dialog.dismiss();
    }
}
