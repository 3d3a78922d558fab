/*
 * Runs as the Polyv mount-info load callback and sets PolyvSDKClient's download directory. The
 * directory is either a polyvdownload folder under the removable card's app data path or one under
 * the app's external cache directory. The strategy value from AppPrefs picks the card; when the
 * card path is empty, the strategy is rewritten to 1 and the cache path is used.
 */
package com.brireria.ledclazz.app;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import app.util.AppPrefs;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;

/**
 * Chooses the Polyv download directory once mount info has loaded at app start, by the stored
 * storage strategy (the same choice as service/StorageLoadCallback, which also stops its service).
 */
class SdCardLoadCallback implements PolyvDevMountInfo.OnLoadCallback {
    /**
     * Supplies the package name and the app-specific storage paths.
     */
    final LedClassApplication application;

    SdCardLoadCallback(LedClassApplication application) {
        this.application = application;
    }

    @Override
    public void callback() {
        // With no usable storage, the download directory is left as it was.
        if (!PolyvDevMountInfo.getInstance().isSDCardAvaiable()) {
            Logger.d("没有可用的存储设备,后续不能使用视频缓存功能");
            return;
        }
        // 2 selects the removable SD card, falling back to 1 when none is present
        if (AppPrefs.getInstance().getModuleStrategy() == 2) {
            String externalSDCardPath = PolyvDevMountInfo.getInstance().getExternalSDCardPath();
            if (!TextUtils.isEmpty(externalSDCardPath)) {
                // With card path X and package P, this is X/Android/data/P/polyvdownload, the
                // app-specific area on that card.
                File file = new File(externalSDCardPath + File.separator + "Android" + File.separator + "data"
                        + File.separator + application.getPackageName() + File.separator + "polyvdownload");
                if (!file.exists()) {
                    // The return value is unused; the call is made only for the app storage
                    // directory setup it performs before mkdirs.
                    application.getExternalFilesDir(null);
                    file.mkdirs();
                }
                Logger.d("有可拆除的存储介质－创建下载目录");
                PolyvSDKClient.getInstance().setDownloadDir(file);
                return;
            }
            // Saved so later runs go straight to the external cache directory.
            AppPrefs.getInstance().setModuleStrategy(1);
        }
        // Strategy 1, and any value other than 2, ends up here.
        File file = new File(application.getExternalCacheDir().getAbsolutePath() + File.separator + "polyvdownload");
        if (!file.exists()) {
            file.mkdirs();
        }
        Logger.d("有不可拆除的存储介质－创建下载目录");
        PolyvSDKClient.getInstance().setDownloadDir(file);
    }
}
