/*
 * Opens UserInfoActivity with the activity's userInfo as the "userInfo" extra. This happens only
 * when PersonalActivity.checkLogin returns true; otherwise nothing starts.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.view.View;

class PersonalUserInfoClickListener implements View.OnClickListener {
    PersonalUserInfoClickListener(PersonalActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        if (activity.checkLogin(activity)) {
            activity.startActivity(new Intent(activity, UserInfoActivity.class).putExtra("userInfo", activity.userInfo));
        }
    }
    private final PersonalActivity activity;
}
