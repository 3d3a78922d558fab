/*
 * Click handler that opens UserInfoActivity's field editor for the email, passing the current
 * emailText, requestCodeEmail and the key "email" to startEditInfo.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class UserInfoEmailClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    /*package-private*/UserInfoEmailClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Edits the email in EditInfoActivity.
     */
    @Override
    public void onClick(View v) {
        activity.startEditInfo(activity.emailText.getText().toString(), activity.requestCodeEmail, "email");
    }
}
