/*
 * Package-level singleton that turns a DownloadConfig into a DownloadManager request, enqueues it
 * and records the returned id through DownloadIdStore. ApkInstallReceiver compares broadcasts
 * against that stored id. It caches one DownloadManager, obtained from the first context it sees.
 * It also offers per-id lookups of a download's status, local URI and file Uri, each a single-row
 * query filtered by id.
 */
package com.brireria.ledclazz.apkupdate;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

class DownloadHelper {

    private static DownloadHelper instance;
    /**
     * Cached from the first context's application context; later calls reuse it whatever context
     * they pass.
     */
    private DownloadManager downloadManager;

    private DownloadHelper() {

    }

    static DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }

        return instance;
    }

    public DownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        }
        return downloadManager;
    }

    long enqueueDownload(DownloadConfig downloadConfig) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadConfig.getUrl()));
        // With the default of -1 in DownloadConfig, all network types are allowed.
        request.setAllowedNetworkTypes(downloadConfig.getAllowedNetworkTypes());
        request.setAllowedOverRoaming(downloadConfig.isAllowedOverRoaming());

        if (downloadConfig.isMediaScannable()) {
            request.allowScanningByMediaScanner();
        }

        // Keeps the system notification visible while downloading and after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(downloadConfig.isVisibleInDownloadsUi());
        // Every download goes to the fixed name update.apk in the app-specific external Downloads
        // directory of the config's context.
        request.setDestinationInExternalFilesDir(downloadConfig.getContext(), Environment.DIRECTORY_DOWNLOADS, "update.apk");
        request.setTitle(downloadConfig.getTitle());
        request.setDescription(downloadConfig.getDescription());

        DownloadManager downloadManager = getDownloadManager(downloadConfig.getContext());
        long downloadId = downloadManager.enqueue(request);

        // Storing the id after enqueue is what lets ApkInstallReceiver recognize this download's
        // completion broadcast.
        DownloadIdStore.saveDownloadId(downloadConfig.getContext(), downloadId);
        return downloadId;
    }

    /**
     * Returns the COLUMN_LOCAL_URI string for the id. It returns null when the query gives no
     * cursor or no row, and the cursor is closed in finally either way.
     */
    private String getLocalUri(Context context, long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cur = getDownloadManager(context).query(query);
        if (cur != null) {
            try {
                if (cur.moveToFirst()) {
                    return cur.getString(cur.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                }
            } finally {
                cur.close();
            }
        }
        return null;
    }

    public Uri getDownloadedUri(Context context, long downloadId) {
        return getDownloadManager(context).getUriForDownloadedFile(downloadId);
    }

    /**
     * Returns a DownloadManager STATUS_ constant for the id. It stays -1 when the query returns no
     * cursor or no matching row, such as for an id that was removed.
     */
    public int getDownloadStatus(Context context, long downloadId) {
        int result = -1;

        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(downloadId);
        Cursor cur = getDownloadManager(context).query(query);
        if (cur != null) {
            try {
                if (cur.moveToFirst()) {
                    result = cur.getInt(cur.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                cur.close();
            }
        }

        return result;
    }
}
