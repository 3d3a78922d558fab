// Stand-in for the Polyv video SDK class of this name (the SDK cannot be had). It keeps the
// download directory that the downloader and the player share.
package com.easefun.polyvsdk;

import android.content.Context;

import java.io.File;

public class PolyvSDKClient {
    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();

    private volatile File downloadDir;

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    /** The vendor account (config string, key, iv): no vendor service is reached here, nothing to keep. */
    public void setConfig(String config, String aeskey, String iv, Context context) {
    }

    /** The vendor's player settings: the stand-in has none to load. */
    public void initSetting(Context context) {
    }

    /** The SDK's crash reports go to its vendor; nothing to set up here. */
    public void initCrashReport(Context context) {
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    /**
     * The file a video is downloaded to and played from: {@code <download dir>/<vid>.mp4}, one
     * file per vid whatever the bitrate. Null while no download dir is set.
     */
    public File getVideoFile(String vid) {
        File dir = downloadDir;
        return dir == null ? null : new File(dir, vid + ".mp4");
    }

    /** The folder of a downloaded video's extra files (subtitles): {@code <download dir>/<vid>}. */
    public File getVideoDownloadExtraResourceDir(String vid) {
        File dir = downloadDir;
        return dir == null ? null : new File(dir, vid);
    }
}
