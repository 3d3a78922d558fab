/*
 * Click handler that opens UserInfoActivity's field editor for the mobile number, passing the
 * current mobileText, requestCodeMobile and the key "mobile" to startEditInfo.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class UserInfoMobileClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    /*package-private*/UserInfoMobileClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Edits the mobile number in EditInfoActivity.
     */
    @Override
    public void onClick(View v) {
        activity.startEditInfo(activity.mobileText.getText().toString(), activity.requestCodeMobile, "mobile");
    }
}
