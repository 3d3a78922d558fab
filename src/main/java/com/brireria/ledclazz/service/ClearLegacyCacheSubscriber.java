/*
 * Receives the outcome of the legacy cache deletion and stops DeleteCacheService on completion or
 * on error. Only onNext clears the first-launch flag, so after an error the next service start
 * runs the deletion again.
 */
package com.brireria.ledclazz.service;

import com.orhanobut.logger.Logger;

import appconfig.AppPreferences;

import rx.Subscriber;

class ClearLegacyCacheSubscriber extends Subscriber<Object> {
    final DeleteCacheService service;

    ClearLegacyCacheSubscriber(DeleteCacheService deleteCacheService) {
        this.service = deleteCacheService;
    }

    @Override
    public void onCompleted() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        this.service.stopSelf();
    }

    @Override
    public void onError(Throwable e) {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        Logger.d("删除旧版本的视频缓存异常" + e.getMessage());
        this.service.stopSelf();
    }

    @Override
    public void onNext(Object obj) {
        Logger.d("删除旧版本的视频缓存成功");
        AppPreferences.setFirstLaunch(this.service, false);
    }
}
