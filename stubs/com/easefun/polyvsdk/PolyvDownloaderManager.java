// Stand-in for the Polyv video SDK class of this name (the SDK cannot be had).
package com.easefun.polyvsdk;

import java.util.HashMap;
import java.util.Map;

/** Keeps one downloader per video and bitrate. */
public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> downloaders = new HashMap<>();

    private static String key(String vid, int bitrate) {
        return vid + "_" + bitrate;
    }

    /** The downloader of this video and bitrate, made on first use. */
    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate) {
        PolyvDownloader downloader = downloaders.get(key(vid, bitrate));
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitrate);
            downloaders.put(key(vid, bitrate), downloader);
        }
        return downloader;
    }

    /**
     * Forgets the downloader of this video and bitrate, stopping it; returns it (a fresh one when
     * none was kept), e.g. to deleteVideo() with it.
     */
    public static synchronized PolyvDownloader clearPolyvDownload(String vid, int bitrate) {
        PolyvDownloader downloader = downloaders.remove(key(vid, bitrate));
        if (downloader == null) {
            return new PolyvDownloader(vid, bitrate);
        }
        downloader.stop();
        return downloader;
    }
}
