// Stand-in for the Umeng share SDK's Config.
package com.umeng.socialize;

/** Share SDK switches. */
public class Config {
    public static boolean DEBUG = false;
}
