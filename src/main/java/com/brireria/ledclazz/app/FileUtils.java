/*
 * Static helpers that wipe an app's storage and measure folder sizes. Each clear method passes a
 * directory to deleteChildren. deleteChildren empties the directory but keeps it, relying on
 * deleteFileOrDir to delete depth-first. clearAll runs every clear step, then empties any extra
 * paths. getFolderSize sums file lengths recursively, and formatSize turns a byte count into a
 * two-decimal string in steps of 1024.
 */
package com.brireria.ledclazz.app;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils {
    /**
     * 清除app缓存
     *
     * @param context
     */
    public static void clearCacheDir(Context context) {
        File cacheDir = context.getCacheDir();
        deleteChildren(cacheDir);
    }

    /**
     * 清除数据库缓存
     *
     * @param context
     */
    public static void clearDatabases(Context context) {
        // The path is assembled by hand from the package name instead of coming from a Context
        // directory method.
        File dbDir = new File("/data/data/" + context.getPackageName()
                + "/databases");
        deleteChildren(dbDir);
    }

    /**
     * 清除 sharedPreference
     *
     * @param context
     */
    public static void clearSharedPrefs(Context context) {
        File sp = new File("/data/data/" + context.getPackageName()
                + "/shared_prefs");
        deleteChildren(sp);
    }

    /**
     * 删除数据库
     *
     * @param context
     * @param name
     */
    public static void deleteDatabase(Context context, String name) {
        context.deleteDatabase(name);
    }

    /**
     * 清除files目录
     *
     * @param context
     */
    public static void clearFilesDir(Context context) {
        deleteChildren(context.getFilesDir());
    }

    /**
     * 清除自定义目录下的文件
     *
     * @param filePath
     */
    public static void deletePath(String filePath) {
        // Only the contents go and the directory itself stays. A path naming a plain file deletes
        // nothing, since deleteChildren acts only on directories.
        File path = new File(filePath);
        deleteChildren(path);
    }

    /**
     * 清除外部cache下的文件(/mnt/sdcard/android/data/packname/cache)
     *
     * @param context
     */
    public static void clearExternalCacheDir(Context context) {
        // Skipped unless external storage is mounted. A null external cache dir is absorbed by
        // deleteChildren.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalCacheDir = context.getExternalCacheDir();
            deleteChildren(externalCacheDir);
        }
    }

    public static void clearAll(Context context, String... localPaths) {
        // 清除缓存目录
        clearCacheDir(context);
        // 清除外部缓存目录
        clearExternalCacheDir(context);
        // 清除数据库
        clearDatabases(context);
        // 清除sharedPrefs
        clearSharedPrefs(context);
        // 清除files目录
        clearFilesDir(context);

        // localPaths is null only when a caller passes null explicitly. An empty varargs call
        // deletes nothing extra.
        if (localPaths != null) {
            for (String localPath : localPaths) {
                deletePath(localPath);
            }
        }
    }

    /**
     * A null, missing or non-directory argument is a no-op. Otherwise every child is deleted with
     * deleteSelf true, while the directory itself is kept.
     */
    private static void deleteChildren(File fileOrDirectory) {
        if (fileOrDirectory == null) {
            return;
        }
        if (fileOrDirectory.exists() && fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteFileOrDir(child.getAbsolutePath(), true);
            }
        }
    }

    /***
     * 递归求取目录大小
     *
     * @param f
     * @return
     * @throws Exception
     */
    public static long getFolderSize(java.io.File f) throws Exception {
        // Adds the length of every regular file in the tree, recursing into subdirectories. A
        // folder holding a 100-byte file and a subfolder with a 50-byte file gives 150. If f is
        // not a directory, listFiles yields null and the resulting exception is caught, returning
        // 0.
        long size = 0;
        try {
            java.io.File[] flist = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 删除名称为path的文件或文件夹,如果是目录将递归删除
     *
     * @param path       完整路径(包括文件名)
     * @param deleteSelf 是否删除本身
     */
    public static void deleteFileOrDir(String path, boolean deleteSelf) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            File file = new File(path);
            // Children are deleted first so the directory can be empty by the time deleteSelf
            // removes it.
            if (file.isDirectory()) { // 如果是目录，遍历删除
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    File tmpFile = files[i];
                    deleteFileOrDir(tmpFile.getAbsolutePath(), true);
                }
            }
            if (deleteSelf) {
                // 如果是文件，直接删除
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    // The directory is removed only if recursion emptied it, so one undeletable
                    // child keeps every ancestor in place.
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            // Errors are printed, not rethrown, so a call can stop after deleting only part of the
            // tree.
            e.printStackTrace();
        }
    }

    /**
     * <p>
     * sizeStr转换
     * <p/>
     * <p>
     * 1024字节 = 1KB 1024KB = 1MB
     *
     * @param size size byte
     * @return sizeStr
     */
    public static String formatSize(double size) {
        // Each unit step divides by 1024. For 1536 bytes, kiloByte is 1.5 and megaByte is below 1,
        // giving "1.50KB". For 500 bytes the raw double is printed, giving "500.0Byte".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString rounds the printed decimal value half up to two
            // places.
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Reached only when the size is at least 1024 GB; this branch builds the BigDecimal from
        // the double directly.
        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * getFormattedFolderSize
     *
     * @param file file
     * @return sizeStr
     * @throws Exception
     */
    public static String getFormattedFolderSize(File file) throws Exception {
        return formatSize(getFolderSize(file));
    }
}
