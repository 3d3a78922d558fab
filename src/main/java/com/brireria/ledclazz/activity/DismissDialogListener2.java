package com.brireria.ledclazz.activity;

import android.content.DialogInterface;

/*package-private*/class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    /*package-private*/DismissDialogListener2(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; the cache size shown by the activity is left as it is.
        dialog.dismiss();
    }
}
