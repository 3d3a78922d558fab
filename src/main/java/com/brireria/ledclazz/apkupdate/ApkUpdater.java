/*
 * Single entry point for app updates, built as a lazily created singleton. setSilent switches the
 * updater's logger and returns the same instance, so it can be chained before download. download
 * hands the config to DownloadHelper and logs the id that comes back.
 */
package com.brireria.ledclazz.apkupdate;

/**
 * Downloads a new app version through the system DownloadManager (see DownloadHelper); when the
 * download completes, ApkInstallReceiver starts its installation.
 */
public class ApkUpdater {
    private static ApkUpdater instance;

    private ApkUpdater() {
    }

    /**
     * Synchronized so that two threads calling this for the first time at once still share one
     * instance.
     */
    public static synchronized ApkUpdater getInstance() {
        if (instance == null) {
            instance = new ApkUpdater();
        }
        return instance;
    }

    /**
     * Silent mode writes none of the updater's debug log.
     */
    public ApkUpdater setSilent(boolean silent) {
        AppLogger.getInstance().setEnabled(!silent);
        return this;
    }

    /**
     * Queues the download of config's url; DownloadHelper stores its id for ApkInstallReceiver.
     */
    public void download(DownloadConfig config) {
        long downloadId = DownloadHelper.getInstance().enqueueDownload(config);
        AppLogger.getInstance().debug("apk download queued. downloadId is " + downloadId + ", url=" + config.getUrl());
    }
}
