// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk.download;

import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

/** A downloader that reports to one progress listener. */
public interface IPolyvDownloaderListenerEvent {
    void setPolyvDownloadProressListener(PolyvDownloadProgressListener listener);

    void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener);
}
