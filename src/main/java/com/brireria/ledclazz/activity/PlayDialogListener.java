/*
 * Dialog button handler that dismisses the dialog, pauses playback and shows the preview view for
 * the stored vid.
 */
package com.brireria.ledclazz.activity;

import android.content.DialogInterface;

class PlayDialogListener implements DialogInterface.OnClickListener {

	final PolyvPlayerActivity activity;
	final String vid;

	PlayDialogListener(PolyvPlayerActivity activity, String vid) {
		this.activity = activity;
		this.vid = vid;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.videoView.pause();
		activity.previewView.show(vid);
	}
}
