package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class UserInfoNoOpClickListener4 implements View.OnClickListener {
    final UserInfoActivity activity;

    /*package-private*/UserInfoNoOpClickListener4(UserInfoActivity activity) {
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
