/*
 * Dialog button handler that dismisses the dialog, restarts playback and tells the media
 * controller that play is no longer paused, which keeps its play/pause state in step with the
 * video.
 */
package com.brireria.ledclazz.activity;

import android.content.DialogInterface;

class ResumePlayDialogListener implements DialogInterface.OnClickListener {

	final PolyvPlayerActivity activity;

	ResumePlayDialogListener(PolyvPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.videoView.start();
		activity.mediaController.setPlayIsPause(false);
	}
}
