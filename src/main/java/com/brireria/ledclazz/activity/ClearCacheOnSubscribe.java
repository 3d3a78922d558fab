/*
 * Wipes SettingActivity's caches as an RxJava 1 source. On subscribe it clears the cache manager,
 * deletes the Polyv download directory, then clears the app cache directory. It then
 * re-initializes storage from the saved module strategy, emits one item and completes.
 * ClearCacheSubscriber receives these signals, and nothing here catches exceptions.
 */
package com.brireria.ledclazz.activity;

import com.easefun.polyvsdk.PolyvSDKClient;
import rx.Observable;
import com.brireria.ledclazz.app.FileUtils;

import java.io.File;

/*package-private*/ class ClearCacheOnSubscribe implements Observable.OnSubscribe<Object> {

    final SettingActivity activity;

    /*package-private*/ ClearCacheOnSubscribe(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Invoked when Subscriber.call is called.
     *
     * @param subscriber the subscriber
     */
    @Override
    public void call(rx.Subscriber<? super Object> subscriber) {
        runClearCache(subscriber);
    }

    public void runClearCache(rx.Subscriber<? super Object> subscriber) {
        // When cacheManager is null, only the file deletion and storage re-init run.
        if (activity.cacheManager != null) {
            activity.cacheManager.clear();
        }
        // 清除polyv下载文件
        File downloadFile = PolyvSDKClient.getInstance().getDownloadDir();
        // A null or missing download directory is skipped rather than deleted.
        if (downloadFile != null && downloadFile.exists()) {
            FileUtils.deleteFileOrDir(downloadFile.getAbsolutePath(), true);
        }
        // 清除缓存目录
        FileUtils.clearCacheDir(activity);
        // 重新初始化缓存设置
        activity.initStorage(app.util.AppPrefs.getInstance().getModuleStrategy());
        // The emitted 1 is only logged by ClearCacheSubscriber.onNext. The success UI comes from
        // onCompleted, which must follow.
        subscriber.onNext(1);
        subscriber.onCompleted();
    }
}
