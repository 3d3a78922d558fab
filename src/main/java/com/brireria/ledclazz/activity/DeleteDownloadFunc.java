/*
 * RxJava map step that deletes one download for EvenClazzActivity. It removes the item from the
 * download manager, clears the Polyv downloader for the item's vid and bitrate, and deletes its
 * local video. It then passes the downloader on to DeleteVideoSubscriber.
 */
package com.brireria.ledclazz.activity;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.brireria.ledclazz.download.DownloadItem;

/*package-private*/class DeleteDownloadFunc implements rx.functions.Func1 {
    final EvenClazzActivity activity;

    /*package-private*/DeleteDownloadFunc(EvenClazzActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object item) {
        // The raw Func1 casts its input, so any element that is not a DownloadItem throws
        // ClassCastException and reaches the subscriber's onError.
        return deleteDownloadItem((DownloadItem) item);
    }

    public PolyvDownloader deleteDownloadItem(DownloadItem item) {
        activity.downloadManager.remove(item);
        //删除本地文件
        PolyvDownloader downloader =
                PolyvDownloaderManager.clearPolyvDownload(item.getVid(), item.getBitrate());
        downloader.deleteVideo();
        return downloader;
    }
}
