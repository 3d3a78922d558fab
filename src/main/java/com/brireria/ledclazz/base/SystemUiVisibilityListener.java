/*
 * Whenever the system UI visibility changes, puts the activity's decor view back into a stable
 * full-screen layout with the navigation bar hidden. On KitKat and later it adds the sticky
 * immersive flag, which only exists from that version; older versions get low-profile mode
 * instead.
 */
package com.brireria.ledclazz.base;

import android.os.Build;
import android.view.View;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final BaseActivity activity;
    SystemUiVisibilityListener(BaseActivity baseActivity) {
        activity=baseActivity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        int systemUI =  Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY ) : (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        activity.getWindow().getDecorView().setSystemUiVisibility(systemUI);
    }
}
