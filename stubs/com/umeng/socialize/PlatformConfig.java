// Stand-in for the Umeng share SDK's PlatformConfig (app keys of the share platforms).
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/** Keeps the app keys set for each share platform. */
public class PlatformConfig {
    private static final Map<String, String[]> KEYS = new HashMap<>();

    public static synchronized void setWeixin(String appId, String appSecret) {
        KEYS.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static synchronized void setQQZone(String appId, String appKey) {
        KEYS.put("QQ", new String[]{appId, appKey});
    }

    public static synchronized void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put("SINA", new String[]{appKey, appSecret, redirectUrl});
    }
}
