/*
 * Click handler that only calls showPhotoDialog on the UserInfoActivity it was built with; the
 * clicked view is not read.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class UserInfoPhotoClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    /*package-private*/UserInfoPhotoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the photo dialog (camera or album); the picture comes back to onActivityResult.
     */
    @Override
    public void onClick(View v) {
        activity.showPhotoDialog();
    }
}
