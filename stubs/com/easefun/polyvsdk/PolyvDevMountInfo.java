// Stand-in for the Polyv video SDK class of this name (the SDK cannot be had). It reads this
// device's storage volumes from the Context and android.os.Environment.
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PolyvDevMountInfo {
    private static final PolyvDevMountInfo INSTANCE = new PolyvDevMountInfo();

    /** Told once the storage volumes have been read. */
    public interface OnLoadCallback {
        void callback();
    }

    private volatile boolean storageAvailable;
    private volatile String externalSDCardPath;

    public static PolyvDevMountInfo getInstance() {
        return INSTANCE;
    }

    /** Reads the storage volumes now, then calls the callback (on the caller's thread). */
    public void init(Context context, OnLoadCallback callback) {
        boolean available = false;
        String sdCard = null;
        // one app-specific dir per shared storage volume, primary first; null when not mounted
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 0; i < dirs.length; i++) {
            File dir = dirs[i];
            String state = i == 0 ? Environment.getExternalStorageState() : Environment.getExternalStorageState(dir);
            if (dir == null || !Environment.MEDIA_MOUNTED.equals(state)) {
                continue;
            }
            available = true;
            boolean removable = i == 0 ? Environment.isExternalStorageRemovable() : Environment.isExternalStorageRemovable(dir);
            if (sdCard == null && removable) {
                sdCard = volumeRoot(dir, context.getPackageName());
            }
        }
        storageAvailable = available;
        externalSDCardPath = sdCard;
        if (callback != null) {
            callback.callback();
        }
    }

    /** The volume's root: the app dir is <root>/Android/data/<package>/files. */
    private static String volumeRoot(File appDir, String packageName) {
        String path = appDir.getAbsolutePath();
        String tail = File.separator + "Android" + File.separator + "data" + File.separator + packageName;
        int i = path.indexOf(tail);
        return i > 0 ? path.substring(0, i) : appDir.getParentFile().getAbsolutePath();
    }

    /** Whether any shared storage volume is mounted for this app (read by the last init). */
    public boolean isSDCardAvaiable() {
        return storageAvailable;
    }

    /** The root of a mounted removable card, or null when there is none. */
    public String getExternalSDCardPath() {
        return externalSDCardPath;
    }

    /** Makes the directory and its parents; true when it exists afterwards. */
    public boolean mkdirs(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs() || dir.isDirectory());
    }
}
