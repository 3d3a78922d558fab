package video;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen queries of the player screens.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * True while the screen shows the context's content in landscape.
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
