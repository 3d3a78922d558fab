/*
 * Runs once PolyvDevMountInfo has loaded mount info, and points the PolyvSDKClient download
 * directory at a polyvdownload folder, creating the folder when it is absent. The storageType
 * fixed at construction picks the location: 2 tries the external SD card's app data path, and any
 * other value uses the app's external cache dir. When no storage is available, it logs and sets no
 * directory.
 */
package com.brireria.ledclazz.activity;

import android.text.TextUtils;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvSDKClient;

import com.orhanobut.logger.Logger;
import app.util.AppPrefs;

import java.io.File;

class DownloadDirLoadCallback implements PolyvDevMountInfo.OnLoadCallback {
    final SettingActivity activity;
    final int storageType;

    DownloadDirLoadCallback(SettingActivity activity, int storageType) {
        this.activity = activity;
        this.storageType = storageType;
    }

    @Override
    public void callback() {
        if (!PolyvDevMountInfo.getInstance().isSDCardAvaiable()) {
            Logger.d("没有可用的存储设备,后续不能使用视频缓存功能");
        } else {
            // Example: with storageType 2 and an SD card path of /sd, the folder is
            // /sd/Android/data/<package name>/polyvdownload.
            if (storageType == 2) {
                String sdCardPath = PolyvDevMountInfo.getInstance().getExternalSDCardPath();
                if (!TextUtils.isEmpty(sdCardPath)) {
                    StringBuilder path = new StringBuilder();
                    path.append(sdCardPath).append(File.separator).append("Android").append(File.separator).append("data").append(File.separator).append(activity.getPackageName()).append(File.separator).append("polyvdownload");
                    File downloadDir = new File(path.toString());
                    if (!downloadDir.exists()) {
                        // The return value is discarded; the call can make the platform create the
                        // app's own external files directory before mkdirs runs.
                        activity.getExternalFilesDir(null);
                        downloadDir.mkdirs();
                    }

                    PolyvSDKClient.getInstance().setDownloadDir(downloadDir);
                } else {
                    // No external SD card path: fall back to the cache dir and store the internal choice
                    File downloadDir = new File(activity.getExternalCacheDir().getAbsolutePath() + File.separator + "polyvdownload");
                    if (!downloadDir.exists()) {
                        downloadDir.mkdirs();
                    }

                    PolyvSDKClient.getInstance().setDownloadDir(downloadDir);
                    // The saved 1 is the value StorageChoiceListener labels as internal storage.
                    AppPrefs.getInstance().setModuleStrategy(1);
                }
            } else {
                // Every storageType other than 2, including 1, takes this cache-dir path.
                File downloadDir = new File(activity.getExternalCacheDir().getAbsolutePath() + File.separator + "polyvdownload");
                if (!downloadDir.exists()) {
                    downloadDir.mkdirs();
                }

                PolyvSDKClient.getInstance().setDownloadDir(downloadDir);
            }
        }
    }
}
