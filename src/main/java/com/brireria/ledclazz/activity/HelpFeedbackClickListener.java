/*
 * Opens the help and feedback screen from the personal page; unlike the messages entry, it does
 * not check for a login first.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.view.View;

class HelpFeedbackClickListener implements View.OnClickListener {

	final PersonalActivity activity;

	HelpFeedbackClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 帮助与反馈
		activity.startActivity(new Intent(activity ,HelpFeedbackActivity.class));
	}
}
