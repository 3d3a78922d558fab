/*
 * Raises playback volume by 10 on each right-side upward drag callback, capped at 100, and shows
 * the new level with the touch-end flag in the volume overlay.
 */
package com.brireria.ledclazz.activity;

import android.util.Log;

import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;

class GestureRightUpListener implements IPolyvOnGestureRightUpListener {

	final PolyvPlayerActivity activity;

	GestureRightUpListener(PolyvPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(boolean moveToRight, boolean touchEnd) {
		int volume = 100;
		Log.d(PolyvPlayerActivity.TAG, String.format("RightUp %b %b volume %d", moveToRight, touchEnd, activity.videoView.getVolume()));
		// A volume of 95 gives 105 here, which the next line caps at 100.
		volume = activity.videoView.getVolume() + 10;
		volume = volume > 100 ? 100 : volume;
		activity.videoView.setVolume(volume);
		activity.volumeView.showVolume(volume, touchEnd);
	}
}
