/*
 * Confirm handler for SettingActivity's storage dialog: it dismisses the dialog, labels the chosen
 * storage, saves activity.storageType as the module strategy and reinitialises storage with that
 * value.
 */
package com.brireria.ledclazz.activity;

import android.content.DialogInterface;

import app.util.AppPrefs;

class StorageChoiceListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    StorageChoiceListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 1 is labeled internal storage; every other value, such as 2, is labeled external.
        if (activity.storageType == 1) {
            activity.downloadPathText.setText("手机内部存储卡");
        } else {
            activity.downloadPathText.setText("手机外部存储卡");
        }
        // The same storageType goes to AppPrefs.getInstance().setModuleStrategy(...) and then to initStorage, in that order.
        AppPrefs.getInstance().setModuleStrategy(activity.storageType);
        activity.initStorage(activity.storageType);
    }
}
