/*
 * Opens the settings screen from the personal page on click, without a login check, using the
 * activity as the intent's context.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.view.View;

class SettingClickListener implements View.OnClickListener {

	final PersonalActivity activity;

	SettingClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity ,SettingActivity.class));
	}
}
