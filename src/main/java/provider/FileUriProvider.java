/*
 * Exposes one of the app's files to other apps, choosing a FileProvider content Uri or a plain
 * file Uri by API level.
 */
package provider;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * The Uri under which another app (camera, cropper, package installer) may open one of this app's
 * files: a content:// Uri of the FileProvider declared in the manifest from Android 7.0 on, a file://
 * Uri before.
 */
public final class FileUriProvider {
    private FileUriProvider() {
    }

    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus .fileprovider, so it must match the provider
            // declared in the manifest. getUriForFile throws IllegalArgumentException for a file
            // outside the provider's configured paths.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
