package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class UserInfoNoOpClickListener3 implements View.OnClickListener {
    final UserInfoActivity activity;

    /*package-private*/UserInfoNoOpClickListener3(UserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the sex dialog; the choice comes back to onSexSelected.
     */
    @Override
    public void onClick(View v) {
        activity.showSexDialog(activity);
    }
}
