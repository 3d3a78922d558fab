/*
 * Opens the messages screen from the personal page, but only when the activity's checkLogin,
 * called with the activity itself, returns true.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.view.View;

class MyMsgClickListener implements View.OnClickListener {

	final PersonalActivity activity;

	MyMsgClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkLogin(activity))
			// 我的消息
			activity.startActivity(new Intent(activity, MyMsgActivity.class));
	}
}
