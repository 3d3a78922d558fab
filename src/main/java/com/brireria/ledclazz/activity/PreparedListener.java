/*
 * Passes the player's prepared event to the activity's media controller, which must already be set
 * because it is not null-checked.
 */
package com.brireria.ledclazz.activity;

import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;

class PreparedListener implements IPolyvOnPreparedListener2 {

	final PolyvPlayerActivity activity;

	PreparedListener(PolyvPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared() {
		activity.mediaController.onVideoPrepared();
	}
}
