package com.brireria.ledclazz.download;

import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

/**
 * Sends progress for the running download to the service's listener, reported against the head
 * item. It tells the service the task has ended on success and, marked as failed, on failure.
 */
class DownloadProgressListener implements IPolyvDownloaderProgressListener {

    final DownloadStarter starter;

    DownloadProgressListener(DownloadStarter starter) {
        this.starter = starter;
    }

    @Override
    public void onDownload(long current, long total) {
        // a total of 0 is reported as 1 so that progress can be computed
        if (total == 0) {
            total = 1;
        }
        RonVideoDownloadService.progressListener.onProgress(RonVideoDownloadService.downloadItems.getFirst(),
                current, total);
    }

    @Override
    public void onDownloadSuccess() {
        Logger.d("下载完成");
        starter.service.onTaskFinished();
    }

    @Override
    public void onDownloadFail(@NonNull PolyvDownloaderErrorReason reason) {
        starter.service.onTaskFinished(false);

        Logger.d("下载失败:" + reason.getCause().getMessage());
    }
}
