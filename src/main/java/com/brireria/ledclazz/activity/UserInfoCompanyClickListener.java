/*
 * Click handler that opens UserInfoActivity's field editor for the company, passing the current
 * companyText, requestCodeCompany and the key "company" to startEditInfo.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class UserInfoCompanyClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    /*package-private*/UserInfoCompanyClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Edits the company in EditInfoActivity.
     */
    @Override
    public void onClick(View v) {
        activity.startEditInfo(activity.companyText.getText().toString(), activity.requestCodeCompany, "company");
    }
}
