package com.brireria.ledclazz.service;

import android.os.Environment;

import reactive.ApiObservable;
import reactive.ApiSubscriber;

import com.brireria.ledclazz.app.FileUtils;

import java.io.File;

class ClearLegacyCacheOnSubscribe implements ApiObservable.OnSubscribe {
    final DeleteCacheService service;

    ClearLegacyCacheOnSubscribe(DeleteCacheService deleteCacheService) {
        this.service = deleteCacheService;
    }

    @Override
    public void call(Object o) {
        clearLegacyDir((ApiSubscriber) o);
    }

    public void clearLegacyDir(ApiSubscriber<? super Object> apiSubscriber) {
        // The old location is polyvdownload directly under the external storage root, unlike the
        // current per-app folders.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "polyvdownload");
        if (file != null && file.exists()) {
            FileUtils.deleteFileOrDir(file.getAbsolutePath(), true);
        }
        // Emitted even when the folder did not exist, so the first-launch flag still gets cleared.
        apiSubscriber.onNext(1);
        apiSubscriber.onCompleted();
    }
}
