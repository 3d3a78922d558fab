/*
 * Whenever the system UI visibility changes, reapplies fullscreen and hidden-navigation flags to
 * the held dialog's decor view, so the system bars are hidden again.
 */
package app.util;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

final class ImmersiveUiListener implements View.OnSystemUiVisibilityChangeListener {
    final Dialog dialog;

    ImmersiveUiListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility)
    {
        // KITKAT and later get the sticky immersive flag; older versions lack that flag and get
        // low-profile instead.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LOW_PROFILE;
        dialog.getWindow()
            .getDecorView()
            .setSystemUiVisibility(type | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION );

    }
}
