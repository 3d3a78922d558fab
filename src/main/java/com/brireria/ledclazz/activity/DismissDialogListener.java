/*
 * Dialog button handler for the player activity that only closes the dialog it was clicked in and
 * leaves playback state untouched.
 */
package com.brireria.ledclazz.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final PolyvPlayerActivity activity;

	DismissDialogListener(PolyvPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
