/*
 * Click handler for UserInfoActivity whose only state is the activity it was given at
 * construction.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class UserInfoAddressClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    /*package-private*/UserInfoAddressClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Clicks are consumed with no effect; the stored activity is never read.
     */
    @Override
    public void onClick(View v) {
    }
}
