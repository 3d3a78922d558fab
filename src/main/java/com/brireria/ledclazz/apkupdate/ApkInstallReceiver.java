/*
 * Listens for download-complete broadcasts and hands a matching finished download to the system
 * package installer. A download matches when its id equals the one DownloadIdStore holds.
 * installApk asks DownloadManager for the file's Uri and stops with a log line when there is none.
 * resolveDownloadedApkUri may swap that Uri for one built by FileUriProvider. The intent then gets
 * the APK mime type, a new-task flag and, on Android 7.0 and above, URI grant flags. Every failure
 * is only logged through AppLogger.
 */
package com.brireria.ledclazz.apkupdate;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import provider.FileUriProvider;

import java.io.File;

public class ApkInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // Falls back to -1 when the broadcast carries no download id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Only the download whose id was stored by DownloadHelper.enqueueDownload triggers an
            // install. Completions of any other download are ignored.
            if (downloadId == DownloadIdStore.getDownloadId(context)) {
                AppLogger.getInstance().debug("download complete. downloadId is " + downloadId);
                installApk(context, downloadId);
            }
        }
    }

    private static void installApk(Context context, long downloadId) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Yields null when the download failed or no longer exists, which routes to the failure
        // log below.
        Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadId);

        //如果下载文件有效，则开始安装
        if (downloadFileUri != null) {
            AppLogger.getInstance().debug("apk file location=" + downloadFileUri.toString());

            try {
                // 设置intent的file与MimeType,这两个是配套的
                installIntent.setDataAndType(resolveDownloadedApkUri(context, downloadFileUri, downloadId, downloadManager),
                        "application/vnd.android.package-archive");
                // Needed because startActivity is called from a receiver context, not an Activity,
                // and the platform requires a new task in that case.
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // On Android 7.0 and above the installer gets temporary access to the content Uri
                // through these grant flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 7.0 及以上授予 URI 读写权限
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    installIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }

                context.startActivity(installIntent);

            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.getInstance().debug("apk install exception");
            }
        } else {
            AppLogger.getInstance().debug("apk download failed");
        }
    }

    /**
     * Returns DownloadManager's Uri unchanged unless the row for downloadId reports
     * STATUS_SUCCESSFUL with a non-null local URI. In that case the local file URI is turned into
     * a path and passed to FileUriProvider. For example, a local URI ending in
     * /Download/update.apk becomes a File for that path and then a provider Uri for it.
     */
    private static Uri resolveDownloadedApkUri(Context context,
                                               Uri downloadFileUri, long downloadId,
                                               DownloadManager downloadManager) {
        Uri uri = downloadFileUri;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                String fileUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (fileUri != null) {
                    uri = FileUriProvider.getUri(context, new File(Uri.parse(fileUri).getPath()));
                }
            }
        }
        // The cursor is closed on every path that reaches here, whether or not a row matched.
        cursor.close();
        return uri;
    }

}
