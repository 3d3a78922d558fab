package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class UserInfoNoOpClickListener5 implements View.OnClickListener {
    final UserInfoActivity activity;

    /*package-private*/UserInfoNoOpClickListener5(UserInfoActivity activity) {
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
