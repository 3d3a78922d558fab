package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class UserInfoNoOpClickListener6 implements View.OnClickListener {
    final UserInfoActivity activity;

    /*package-private*/UserInfoNoOpClickListener6(UserInfoActivity activity) {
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
