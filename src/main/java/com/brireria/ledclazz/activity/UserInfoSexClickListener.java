/*
 * Click handler that calls showSexDialog on its UserInfoActivity and passes the activity itself as
 * the argument; the clicked view is not read.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class UserInfoSexClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    /*package-private*/UserInfoSexClickListener(UserInfoActivity activity) {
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
