/*
 * Rx mapping step that deletes one download. call casts the item to DownloadItem, removes it from
 * the fragment's downloadManager, clears the Polyv record for its vid and bitrate, deletes the
 * video files, and emits that downloader.
 */
package com.brireria.ledclazz.fragment;

import rx.functions.Func1;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.brireria.ledclazz.download.DownloadItem;

class DownloadingDeleteFunc implements Func1 {
  final DownloadingFragment owner;

  DownloadingDeleteFunc(DownloadingFragment fragment) {
    owner = fragment;
  }

  @Override
  public Object call(Object item) {
    return deleteDownload((DownloadItem) item);
  }

  public PolyvDownloader deleteDownload(DownloadItem item) {
    this.owner.downloadManager.remove(item);
    //删除Polyv中实际下载的数据
    PolyvDownloader downloader = PolyvDownloaderManager.clearPolyvDownload(item.getVid(), item.getBitrate());
    downloader.deleteVideo();
    return downloader;
  }
}
