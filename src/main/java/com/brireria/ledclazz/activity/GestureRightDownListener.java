/*
 * Lowers playback volume by 10 on each right-side downward drag callback, clamped at 0, and shows
 * the new level with the touch-end flag in the volume overlay.
 */
package com.brireria.ledclazz.activity;

import android.util.Log;

import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;

class GestureRightDownListener implements IPolyvOnGestureRightDownListener {

	final PolyvPlayerActivity activity;

	GestureRightDownListener(PolyvPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(boolean moveToRight, boolean touchEnd) {
		int volume = 0;
		Log.d(PolyvPlayerActivity.TAG, String.format("RightDown %b %b volume %d", moveToRight, touchEnd, activity.videoView.getVolume()));
		// A volume of 7 gives -3 here, which the next line clamps to 0.
		volume = activity.videoView.getVolume() - 10;
		volume = volume < 0 ? 0 : volume;
		activity.videoView.setVolume(volume);
		activity.volumeView.showVolume(volume, touchEnd);
	}
}
