/*
 * Opens DownloadCacheActivity from the personal page, but only when PersonalActivity.checkLogin
 * returns true. Otherwise this listener starts nothing.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.view.View;

class PersonalDownloadClickListener implements View.OnClickListener {
    PersonalDownloadClickListener(PersonalActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        if (activity.checkLogin(activity)) {
            activity.startActivity(new Intent(activity, DownloadCacheActivity.class));
        }
    }
    private final PersonalActivity activity;
}
