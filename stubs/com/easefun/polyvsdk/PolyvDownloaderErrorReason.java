// Stand-in for the Polyv video SDK class of this name (the SDK cannot be had).
package com.easefun.polyvsdk;

/** Why a download failed; the cause carries the message. */
public class PolyvDownloaderErrorReason {
    private final Throwable cause;

    public PolyvDownloaderErrorReason(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}
