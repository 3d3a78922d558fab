/*
 * Click handler that opens UserInfoActivity's field editor for the office, passing the current
 * officeText, requestCodeOffice and the key "office" to startEditInfo.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class UserInfoOfficeClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    /*package-private*/UserInfoOfficeClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Edits the position in EditInfoActivity.
     */
    @Override
    public void onClick(View v) {
        activity.startEditInfo(activity.officeText.getText().toString(), activity.requestCodeOffice, "office");
    }
}
