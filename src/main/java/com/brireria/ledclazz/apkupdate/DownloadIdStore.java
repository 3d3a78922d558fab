/*
 * Saves and reads one long under a fixed preference key through PreferenceHelper. Each save
 * overwrites the last one, so only the newest update download is remembered.
 */
package com.brireria.ledclazz.apkupdate;

import android.content.Context;

/**
 * Keeps the system DownloadManager id of the update APK being downloaded, so that
 * ApkInstallReceiver installs only that download when it completes.
 */
class DownloadIdStore {
    private static final String KEY_DOWNLOAD_ID = "apk_download_id";

    /**
     * Private constructor; only the static methods are meant to be used.
     */
    private DownloadIdStore() {
    }

    static void saveDownloadId(Context context, long downloadId) {
        PreferenceHelper.getInstance(context).putLong(KEY_DOWNLOAD_ID, downloadId);
    }

    /** The stored id, or -1 when no update has been downloaded. */
    static long getDownloadId(Context context) {
        return PreferenceHelper.getInstance(context).getLong(KEY_DOWNLOAD_ID, -1L);
    }
}
