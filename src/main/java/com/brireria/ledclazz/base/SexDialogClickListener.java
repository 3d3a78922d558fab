/*
 * Handles clicks in the sex-selection dialog from BaseActivity.showSexDialog. Each of the three
 * options dismisses activity.diyDialog and passes a fixed label string to the SexSelectListener,
 * while cancel dismisses the dialog and clears the field.
 */
package com.brireria.ledclazz.base;

import android.view.View;

import com.brireria.ledclazz.R;

class SexDialogClickListener implements android.view.View.OnClickListener {
    final BaseActivity activity;
    final BaseActivity.SexSelectListener listener;
    SexDialogClickListener(BaseActivity activity, BaseActivity.SexSelectListener listener){
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_cancle:
                activity.diyDialog.dismiss();
                activity.diyDialog = null;
                break;
            case R.id.man:
                // The dialog is dismissed before the callback, so the listener runs with it
                // already closed.
                activity.diyDialog.dismiss();
                listener.onSexSelected("男");
                break;
            case R.id.woman:
                activity.diyDialog.dismiss();
                listener.onSexSelected("女");
                break;
            case R.id.permiss:
                activity.diyDialog.dismiss();
                listener.onSexSelected("保密");
                break;
            default:
                break;
        }
    }
}
