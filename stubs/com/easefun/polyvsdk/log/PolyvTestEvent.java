// Stand-in for the Polyv video SDK class of this name (the SDK cannot be had). The SDK sends
// these reports to its vendor; the stand-in only writes them to the log.
package com.easefun.polyvsdk.log;

import android.util.Log;

import java.util.List;

public class PolyvTestEvent {

    public static void sendExceptionListToTestEvent(String playId, String vid, List<String> errorInfoList) {
        if (errorInfoList == null) {
            return;
        }
        for (String info : errorInfoList) {
            Log.e("PolyvTestEvent", playId + " " + vid + " " + info);
        }
    }
}
