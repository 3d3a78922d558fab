/*
 * Receives the outcome of clearing the current user's cache. On completion it reinitialises
 * storage, and the storage callback then stops the service. On error it logs and stops the service
 * at once, skipping storage setup.
 */
package com.brireria.ledclazz.service;

import com.orhanobut.logger.Logger;

import rx.Subscriber;

class ClearUserCacheSubscriber extends Subscriber<Object> {
    final DeleteCacheService service;

    ClearUserCacheSubscriber(DeleteCacheService deleteCacheService) {
        this.service = deleteCacheService;
    }

    @Override
    public void onCompleted() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        this.service.initStorage();
    }

    @Override
    public void onError(Throwable e) {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        Logger.d("删除上一个用户的视频缓存异常" + e.getMessage());
        this.service.stopSelf();
    }

    @Override
    public void onNext(Object obj) {
        Logger.d("删除上一个用户的视频缓存成功");
    }
}
