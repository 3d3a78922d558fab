/*
 * Background service that deletes cached videos and then stops itself. A start intent with "def"
 * set clears the current cache and then sets the download directory again. Otherwise it removes
 * the legacy cache folder on first launch, and in any other case it stops at once. The work runs
 * through Observables whose subscribers call stopSelf.
 */
package com.brireria.ledclazz.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;

import appconfig.AppPreferences;

import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.brireria.ledclazz.download.DownloadStore;

public class DeleteCacheService extends Service {
    /**
     * Read by ClearCurrentCacheOnSubscribe; null until onCreate runs.
     */
    DownloadStore cacheManager = null;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.cacheManager = DownloadStore.getInstance(this);
        Logger.d("DeleteCacheService build");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("DeleteCacheService destroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra("def", false)) {
            clearCurrentCache();
        } else if (AppPreferences.isFirstLaunch(this)) {
            clearLegacyCache();
        } else {
            stopSelf();
        }
        // If the system restarts the service with a null intent, the first-launch check decides
        // what runs.
        return super.onStartCommand(intent, flags, startId);
    }

    private void clearCurrentCache() {
        // Deletion runs on the io scheduler while results arrive on the main thread, where the
        // subscriber calls initStorage or stopSelf.
        Observable.create(new ClearCurrentCacheOnSubscribe(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ClearUserCacheSubscriber(this));
    }

    private void clearLegacyCache() {
        Observable.create(new ClearLegacyCacheOnSubscribe(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ClearLegacyCacheSubscriber(this));
    }

    final void initStorage() {
        PolyvDevMountInfo.getInstance().init(this, new StorageLoadCallback(this));
    }
}
