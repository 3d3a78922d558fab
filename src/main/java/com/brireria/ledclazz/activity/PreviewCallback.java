/*
 * Handles the preview view's two actions: play runs the activity's checkAndPlay with the stored
 * vid, position and start flag, and close finishes the activity.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;

import com.brireria.ledclazz.player.PolyvPlayerPreviewView;

class PreviewCallback implements PolyvPlayerPreviewView.PreviewListener  {

	final PolyvPlayerActivity activity;
	final boolean fromStart;
	final int position;
	final String vid;

	PreviewCallback(PolyvPlayerActivity activity, String vid, int position, boolean fromStart) {
		this.activity = activity;
		this.vid = vid;
		this.position = position;
		this.fromStart = fromStart;
	}

	@Override
	public void onPlay() {
		activity.checkAndPlay(activity.isFree, vid, position, fromStart);
		// Only while firstPause is set, this broadcasts the autoPlayNext action with moveToFirst
		// true and then clears the flag, so later plays send no broadcast.
		if (activity.firstPause) {
			activity.sendBroadcast(new Intent("com.brireria.autoPlayNext").putExtra("moveToFirst", true));
			activity.firstPause = false;
		}
	}

	@Override
	public void onClose() {
		activity.finish();
	}
}
