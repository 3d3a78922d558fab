/*
 * Lowers screen brightness by 5 on each left-side downward drag callback, clamped at 0, and
 * reports the new level with the touch-end flag to the brightness overlay.
 */
package com.brireria.ledclazz.activity;

import android.util.Log;

import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;

class GestureLeftDownListener implements IPolyvOnGestureLeftDownListener {

	final PolyvPlayerActivity activity;

	GestureLeftDownListener(PolyvPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(boolean moveToLeft, boolean touchEnd) {
		int brightness = 0;
		Log.d(PolyvPlayerActivity.TAG, String.format("LeftDown %b %b brightness %d", moveToLeft, touchEnd, activity.videoView.getBrightness()));
		// The step works from the view's current brightness, so a level of 3 gives -2, which the
		// next line clamps to 0.
		brightness = activity.videoView.getBrightness() - 5;
		brightness = brightness < 0 ? 0 : brightness;
		activity.videoView.setBrightness(brightness);
		activity.lightView.showBrightness(brightness, touchEnd);
	}
}
