/*
 * Holds a single static check of whether a context is showing in landscape.
 */
package video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 * Screen queries of the player screens.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * True while the context's content is shown in landscape: an activity that asked for landscape,
     * or a configuration in landscape.
     */
    public static boolean isLandscape(Context context) {
        if (context instanceof Activity) {
            // The requested orientation is checked first, so a screen that has just asked for
            // landscape counts as landscape before the configuration rotates. Any other request,
            // including unspecified, falls back to the current configuration.
            switch (((Activity) context).getRequestedOrientation()) {
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                    return true;
                default:
                    break;
            }
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
