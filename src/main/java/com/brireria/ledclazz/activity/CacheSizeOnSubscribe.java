package com.brireria.ledclazz.activity;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.brireria.ledclazz.app.FileUtils;

import prettylogger.f_2;
import cc.bh_2;
import cc.cx;

import java.io.File;

class CacheSizeOnSubscribe implements bh_2.a_2 {
    final SettingActivity activity;

    CacheSizeOnSubscribe(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object subscriberObj) {
        // The incoming subscriber is cast to one that accepts the formatted size string.
        computeCacheSize((cx<? super String>) subscriberObj);
    }

    public void computeCacheSize(cx<? super String> suber) {
        File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
        // With no download dir, or none on disk, it returns without emitting a value or
        // completion.
        if (downloadDir == null || !downloadDir.exists()) {
            return;
        }

        try {
            suber.onNext(FileUtils.getFormattedFolderSize(downloadDir));
            suber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            f_2.b("计算缓存空间异常:" + e.getMessage(), new Object[0]);
        }
    }
}
