/*
 * Rx consumer that writes the cache size into SettingActivity's cacheSizeText: a placeholder in
 * onStart, then the emitted string, unsubscribing itself after completion or error.
 */
package com.brireria.ledclazz.activity;

import com.orhanobut.logger.Logger;
import rx.Subscriber;

class CacheSizeSubscriber extends Subscriber {
    final SettingActivity activity;

    CacheSizeSubscriber(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        showCacheSize((String) obj);
    }

    @Override
    public void onCompleted() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }

    }

    @Override
    public void onError(Throwable e) {
        Logger.d("suber异常:" + e.getMessage());
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    public void showCacheSize(String cacheSize) {
        // A null emission shows an error label instead of blank text.
        activity.cacheSizeText.setText(cacheSize == null ? "统计异常" : cacheSize);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.cacheSizeText.setText("正在计算...");
    }
}
