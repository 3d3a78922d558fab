// Stand-in for the Umeng push SDK's log helper.
package com.umeng.message.common;

import android.util.Log;

/** Debug log of the push code, written to logcat. */
public final class UmLog {
    private UmLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
