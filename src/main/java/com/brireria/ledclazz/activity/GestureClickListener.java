/*
 * Toggles the player's media controller on a tap gesture, so a shown controller hides and a hidden
 * one shows.
 */
package com.brireria.ledclazz.activity;

import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;

class GestureClickListener implements IPolyvOnGestureClickListener {

	final PolyvPlayerActivity activity;

	GestureClickListener(PolyvPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(boolean moveToRight, boolean touchEnd) {
		// Taps are ignored until the video is in a playback state and the controller exists, so
		// the controller cannot appear over an unloaded video.
		if (activity.videoView.isInPlaybackState() && activity.mediaController != null) {
			if (activity.mediaController.isShowing()) {
				activity.mediaController.hide();
			} else {
				activity.mediaController.show();
			}
		}
	}
}
