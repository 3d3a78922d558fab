/*
 * Called once the SDK has scanned the device's storage. It chooses where the video SDK writes
 * downloads and then stops DeleteCacheService. With strategy 2 and a removable card it uses the
 * app's folder on that card. Otherwise it uses a polyvdownload folder in the app's external cache
 * directory, creating the folder when needed.
 */
package com.brireria.ledclazz.service;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import app.util.AppPrefs;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;

class StorageLoadCallback implements PolyvDevMountInfo.OnLoadCallback {
    final DeleteCacheService service;

    StorageLoadCallback(DeleteCacheService deleteCacheService) {
        this.service = deleteCacheService;
    }

    @Override
    public void callback() {
        // With no usable storage, no download directory is set before the service stops.
        if (!PolyvDevMountInfo.getInstance().isSDCardAvaiable()) {
            Logger.d("没有可用的存储设备,后续不能使用视频缓存功能");
            this.service.stopSelf();
            return;
        }
        // 2 selects the removable SD card, falling back to 1 when none is present
        if (AppPrefs.getInstance().getModuleStrategy() == 2) {
            String externalSDCardPath = PolyvDevMountInfo.getInstance().getExternalSDCardPath();
            if (!TextUtils.isEmpty(externalSDCardPath)) {
                StringBuilder sb = new StringBuilder();
                // For a card at /storage/card1 this gives
                // /storage/card1/Android/data/<package>/polyvdownload.
                sb.append(externalSDCardPath).append(File.separator).append("Android").append(File.separator).append("data").append(File.separator).append(this.service.getPackageName()).append(File.separator).append("polyvdownload");
                File file = new File(sb.toString());
                if (!file.exists()) {
                    this.service.getExternalFilesDir(null);
                    file.mkdirs();
                }
                Logger.d("有可拆除的存储介质－创建下载目录");
                PolyvSDKClient.getInstance().setDownloadDir(file);
            } else {
                File file = new File(this.service.getExternalCacheDir().getAbsolutePath() + File.separator + "polyvdownload");
                if (!file.exists()) {
                    file.mkdirs();
                }
                Logger.d("有不可拆除的存储介质－创建下载目录");
                PolyvSDKClient.getInstance().setDownloadDir(file);
                // The strategy is saved as 1, so later runs go straight to the cache folder
                // branch.
                AppPrefs.getInstance().setModuleStrategy(1);
            }
        } else {
            File file = new File(this.service.getExternalCacheDir().getAbsolutePath() + File.separator + "polyvdownload");
            if (!file.exists()) {
                file.mkdirs();
            }
            Logger.d("有不可拆除的存储介质－创建下载目录");
            PolyvSDKClient.getInstance().setDownloadDir(file);
        }
        // Reached on every path where storage is available.
        this.service.stopSelf();
    }
}
