/*
 * Raises screen brightness by 5 on each left-side upward drag callback, capped at 100, and reports
 * the new level with the touch-end flag to the brightness overlay.
 */
package com.brireria.ledclazz.activity;

import android.util.Log;

import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;

class GestureLeftUpListener implements IPolyvOnGestureLeftUpListener {

	final PolyvPlayerActivity activity;

	GestureLeftUpListener(PolyvPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(boolean moveToLeft, boolean touchEnd) {
		int brightness = 100;
		Log.d(PolyvPlayerActivity.TAG, String.format("LeftUp %b %b brightness %d", moveToLeft, touchEnd, activity.videoView.getBrightness()));
		// The step works from the view's current brightness, so a level of 98 gives 103, which the
		// next line caps at 100.
		brightness = activity.videoView.getBrightness() + 5;
		brightness = brightness > 100 ? 100 : brightness;
		activity.videoView.setBrightness(brightness);
		activity.lightView.showBrightness(brightness, touchEnd);
	}
}
