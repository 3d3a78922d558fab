/*
 * Starts the download at the head of the service's shared downloader list, unless that downloader
 * is already running. It gives the downloader a progress listener that keeps a reference to this
 * starter, so success and failure are reported back to the same service.
 */
package com.brireria.ledclazz.download;

import com.orhanobut.logger.Logger;

import com.easefun.polyvsdk.PolyvDownloader;

class DownloadStarter implements Runnable {

    final RonVideoDownloadService service;

    DownloadStarter(RonVideoDownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {

        PolyvDownloader first = RonVideoDownloadService.downloaders.getFirst();
        if (first != null) {
            Logger.d("first.isDownloading()=" + first.isDownloading());
            if (!first.isDownloading()) {
                // A new listener is attached only on this path, so a downloader that is already
                // running keeps the listener it had.
                first.setPolyvDownloadProressListener(new DownloadProgressListener(this));
                first.start();
                Logger.d("开始下载:***");
            } else {
                Logger.d("该任务已经在下载********");
            }
        } else {
            Logger.d("下载内容出现空");
        }
    }
}
