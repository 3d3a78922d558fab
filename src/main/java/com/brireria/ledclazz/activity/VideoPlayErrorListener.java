/*
 * Play-error callback for the Polyv player in PolyvPlayerActivity: it builds an AlertDialog that
 * puts the reason code in the message and has one button that DialogDismissListener handles.
 */
package com.brireria.ledclazz.activity;

import android.support.v7.app.AlertDialog;

import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;

/**
 * Tells the user in a dialog that the player could not play the video.
 */
class VideoPlayErrorListener implements IPolyvOnVideoPlayErrorListener2 {
    final PolyvPlayerActivity activity;

    VideoPlayErrorListener(PolyvPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onVideoPlayError(int reason) {
        // An activity that is finishing gets no dialog.
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle("\u63d0\u793a")
                    .setMessage("\u89c6\u9891\u65e0\u6cd5\u64ad\u653e(\u9519\u8bef\u7801 " + reason + ")")
                    .setPositiveButton("\u786e\u5b9a", new DialogDismissListener(this))
                    .show();
        }
        // True is returned in both branches, including when no dialog was shown.
        return true;
    }
}
