// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

/** The older name of the download progress listener; same callbacks. */
public interface PolyvDownloadProgressListener extends IPolyvDownloaderProgressListener {
}
