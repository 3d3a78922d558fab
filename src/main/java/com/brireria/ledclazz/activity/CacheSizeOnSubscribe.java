/*
 * Rx producer that measures the SDK's download directory and emits its size as one formatted
 * string, then completes. The directory is read from the PolyvSDKClient singleton at subscribe
 * time, not at construction.
 */
package com.brireria.ledclazz.activity;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.brireria.ledclazz.app.FileUtils;

import com.orhanobut.logger.Logger;
import rx.Observable;
import rx.Subscriber;

import java.io.File;

class CacheSizeOnSubscribe implements Observable.OnSubscribe {
    final SettingActivity activity;

    CacheSizeOnSubscribe(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object subscriberObj) {
        // The raw OnSubscribe passes an untyped subscriber, and this cast assumes it takes
        // Strings, as CacheSizeSubscriber does.
        computeCacheSize((Subscriber<? super String>) subscriberObj);
    }

    public void computeCacheSize(Subscriber<? super String> suber) {
        File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
        // With no download dir, or none on disk, the size of an empty folder is emitted.
        if (downloadDir == null || !downloadDir.exists()) {
            suber.onNext(FileUtils.formatSize(0));
            suber.onCompleted();
            return;
        }

        // If measuring throws, the error is only printed and logged, and the subscriber receives
        // neither onError nor onCompleted.
        try {
            suber.onNext(FileUtils.getFormattedFolderSize(downloadDir));
            suber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("计算缓存空间异常:" + e.getMessage());
        }
    }
}
