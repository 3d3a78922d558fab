/*
 * Update-dialog button handler that closes the dialog, shows a toast that the new version is
 * downloading, then has BaseActivity start downloading the APK at the stored URL for the host
 * activity.
 */
package com.brireria.ledclazz.base;

import android.app.Activity;
import android.content.DialogInterface;

class DownloadUpdateClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final Activity hostActivity;
    final String apkUrl;
    DownloadUpdateClickListener(BaseActivity baseActivity, Activity activity, String url) {
        this.activity=baseActivity;
        hostActivity=activity;
        apkUrl=url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showToast("正在下载新版本");
        BaseActivity.invokeStartApkDownload(activity,
                hostActivity, apkUrl);
    }
}
