// Stand-in for the Polyv video SDK class of this name (the SDK cannot be had). The vendor's video
// host cannot be had either: it downloads the vid's bytes over HTTP from the host named by the
// system property "polyv.videoHost" (the stand-in backend's /video/), into
// PolyvSDKClient.getVideoFile(vid).
package com.easefun.polyvsdk;

import android.text.TextUtils;

import com.easefun.polyvsdk.download.PolyvDownloaderListenerEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PolyvDownloader extends PolyvDownloaderListenerEvent {
    private final String vid;
    /**
     * Kept but never read: every bitrate fetches the same bytes into the same file. The Polyv SDK
     * downloads the bitrate it is given.
     */
    private final int bitrate;
    private volatile boolean downloading = false;
    /** Counts the runs; a run whose number is no longer current was stopped. */
    private volatile int run = 0;
    private volatile HttpURLConnection connection;

    public PolyvDownloader(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
    }

    public boolean isDownloading() {
        return downloading;
    }

    /** Starts the download on a background thread, unless it is running already. */
    public synchronized void start() {
        if (downloading) {
            return;
        }
        downloading = true;
        final int thisRun = ++run;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(thisRun);
            }
        }, "PolyvDownloader-" + vid).start();
    }

    /** Stops a running download; its partial file is dropped and no listener is told. */
    public synchronized void stop() {
        run++;
        downloading = false;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    /** Stops any download (its partial file goes) and removes the video's files; true when none is left. */
    public boolean deleteVideo() {
        stop();
        File file = PolyvSDKClient.getInstance().getVideoFile(vid);
        if (file == null) {
            return true;
        }
        deleteTree(PolyvSDKClient.getInstance().getVideoDownloadExtraResourceDir(vid));
        return !file.exists() || file.delete();
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    private void download(int thisRun) {
        File part = null;
        try {
            String host = System.getProperty("polyv.videoHost");
            if (TextUtils.isEmpty(host)) {
                throw new IOException("video host not set (polyv.videoHost)");
            }
            File file = PolyvSDKClient.getInstance().getVideoFile(vid);
            if (file == null || !PolyvDevMountInfo.getInstance().mkdirs(file.getParentFile())) {
                throw new IOException("no download dir");
            }
            part = new File(file.getPath() + "." + thisRun + ".part");
            HttpURLConnection c = (HttpURLConnection) new URL(host + vid).openConnection();
            connection = c;
            if (run != thisRun) {
                return;
            }
            c.setConnectTimeout(10000);
            c.setReadTimeout(15000);
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("video host replied " + c.getResponseCode() + " for " + vid);
            }
            long total = c.getContentLengthLong();
            long current = 0;
            InputStream in = c.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while (run == thisRun && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    callProgressListenerDownload(current, total < 0 ? current : total);
                }
            } finally {
                out.close();
                in.close();
                c.disconnect();
            }
            synchronized (this) {
                if (run != thisRun) {
                    part.delete();
                    return;
                }
                if (!part.renameTo(file)) {
                    throw new IOException("cannot write " + file);
                }
                downloading = false;
            }
            callProgressListenerSuccess();
        } catch (Exception e) {
            if (part != null) {
                part.delete();
            }
            synchronized (this) {
                if (run != thisRun) {
                    return;
                }
                downloading = false;
            }
            callProgressListenerFail(new PolyvDownloaderErrorReason(e));
        }
    }
}
