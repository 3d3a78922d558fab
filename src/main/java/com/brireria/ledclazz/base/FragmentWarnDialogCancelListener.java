/*
 * Adapts a fragment's warning dialog to WarnDialog's listener. Cancelling calls the fragment's
 * dismissWarnDialog and does nothing else.
 */
package com.brireria.ledclazz.base;

import com.brireria.ledclazz.widget.dialog.WarnDialog;

class FragmentWarnDialogCancelListener implements WarnDialog.WarnDialogListener {
    final BaseFragment fragment;
    FragmentWarnDialogCancelListener(BaseFragment baseFragment) {
        fragment=baseFragment;
    }

    /**
     * Cancelling the warning dialog just asks the fragment to dismiss it.
     */
    @Override
    public void onCancle() {
        fragment.dismissWarnDialog();
    }
}
