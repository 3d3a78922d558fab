/*
 * Observable source that wipes the current video cache. It calls clear() on the service's download
 * store and deletes the SDK's download directory, then emits one item and completes.
 * DeleteCacheService runs it on the io scheduler.
 */
package com.brireria.ledclazz.service;

import rx.Observable;
import rx.Subscriber;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.brireria.ledclazz.app.FileUtils;

import java.io.File;

class ClearCurrentCacheOnSubscribe implements Observable.OnSubscribe<Object> {
    final DeleteCacheService service;

    ClearCurrentCacheOnSubscribe(DeleteCacheService deleteCacheService) {
        this.service = deleteCacheService;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        clearCurrentCacheDir(subscriber);
    }

    public void clearCurrentCacheDir(Subscriber<? super Object> subscriber) {
        // The store is only set in the service's onCreate.
        if (this.service.cacheManager != null) {
            this.service.cacheManager.clear();
        }
        File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
        if (downloadDir != null && downloadDir.exists()) {
            FileUtils.deleteFileOrDir(downloadDir.getAbsolutePath(), true);
        }
        // Emits 1 even when there was nothing to delete.
        subscriber.onNext(1);
        subscriber.onCompleted();
    }
}
