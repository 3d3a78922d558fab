/*
 * Builds up a forward seek of 10 seconds per right-swipe callback in the activity's shared
 * seekPosition, where 0 means no seek is pending, and applies it when the touch ends.
 */
package com.brireria.ledclazz.activity;

import android.util.Log;

import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;

class GestureSwipeRightListener implements IPolyvOnGestureSwipeRightListener {

	final PolyvPlayerActivity activity;

	GestureSwipeRightListener(PolyvPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(boolean moveToRight, boolean touchEnd) {
		Log.d(PolyvPlayerActivity.TAG, String.format("SwipeRight %b %b", moveToRight, touchEnd));
		// A zero target marks a new gesture, so the current playback position becomes the base.
		if (activity.seekPosition == 0) {
			activity.seekPosition = activity.videoView.getCurrentPosition();
		}
		if (touchEnd) {
			// The target is capped at the duration again before seeking, in case the duration
			// changed after the last callback.
			if (activity.seekPosition > activity.videoView.getDuration()) {
				activity.seekPosition = activity.videoView.getDuration();
			}
			activity.videoView.seekTo(activity.seekPosition);
			if (activity.videoView.isCompletedState()) {
				activity.videoView.start();
			}
			// Clearing the target makes the next swipe start again from the playback position.
			activity.seekPosition = 0;
		} else {
			activity.seekPosition += 10000;
			// Position 55000 of a 60000 ms video gives 65000, which is capped to 60000.
			if (activity.seekPosition > activity.videoView.getDuration()) {
				activity.seekPosition = activity.videoView.getDuration();
			}
		}
		activity.progressView.showProgress(activity.seekPosition, activity.videoView.getDuration(), touchEnd, true);
	}
}
