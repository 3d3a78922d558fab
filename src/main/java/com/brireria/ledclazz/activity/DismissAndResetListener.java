package com.brireria.ledclazz.activity;

import android.content.DialogInterface;

/*package-private*/class DismissAndResetListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    /*package-private*/DismissAndResetListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Each click both closes the dialog and recalculates the cache size the activity shows.
        activity.calcCacheSize();// 重新计算缓存
    }
}
