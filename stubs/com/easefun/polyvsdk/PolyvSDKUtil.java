// Stand-in for the Polyv video SDK class of this name (the SDK cannot be had).
package com.easefun.polyvsdk;

import android.text.TextUtils;

import com.easefun.polyvsdk.vo.PolyvVideoVO;

import org.json.JSONException;

public class PolyvSDKUtil {

    public static String getExceptionFullMessage(Throwable e) {
        return getExceptionFullMessage(e, -1);
    }

    /** The exception's text and stack trace, at most maxLines trace lines (-1 = all). */
    public static String getExceptionFullMessage(Throwable e, int maxLines) {
        StringBuilder sb = new StringBuilder(String.valueOf(e));
        StackTraceElement[] trace = e.getStackTrace();
        int n = maxLines < 0 ? trace.length : Math.min(maxLines, trace.length);
        for (int i = 0; i < n; i++) {
            sb.append("\n\tat ").append(trace[i]);
        }
        if (e.getCause() != null && e.getCause() != e) {
            sb.append("\nCaused by: ").append(getExceptionFullMessage(e.getCause(), maxLines));
        }
        return sb.toString();
    }

    /**
     * The video's description. The vendor's video host cannot be had, so it holds what is known
     * here: the vid, no subtitles, no cover image.
     */
    public static PolyvVideoVO loadVideoJSON2Video(String vid) throws JSONException {
        if (TextUtils.isEmpty(vid)) {
            throw new JSONException("no vid");
        }
        return new PolyvVideoVO(vid);
    }
}
