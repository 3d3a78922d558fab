/*
 * Observable source that deletes the polyvdownload folder at the root of external storage, then
 * emits one item and completes. ClearLegacyCacheSubscriber receives the result.
 */
package com.brireria.ledclazz.service;

import android.os.Environment;

import rx.Observable;
import rx.Subscriber;

import com.brireria.ledclazz.app.FileUtils;

import java.io.File;

class ClearLegacyCacheOnSubscribe implements Observable.OnSubscribe<Object> {
    final DeleteCacheService service;

    ClearLegacyCacheOnSubscribe(DeleteCacheService deleteCacheService) {
        this.service = deleteCacheService;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        clearLegacyDir(subscriber);
    }

    public void clearLegacyDir(Subscriber<? super Object> subscriber) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "polyvdownload");
        if (file != null && file.exists()) {
            FileUtils.deleteFileOrDir(file.getAbsolutePath(), true);
        }
        // Emitted whether or not the folder existed, so the first-launch flag is still cleared.
        subscriber.onNext(1);
        subscriber.onCompleted();
    }
}
