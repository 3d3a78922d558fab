/*
 * Opens OrderListActivity from the personal page, but only when PersonalActivity.checkLogin
 * returns true. Otherwise no screen is started here.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.view.View;

class PersonalOrderListClickListener implements View.OnClickListener {
    PersonalOrderListClickListener(PersonalActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        if (activity.checkLogin(activity)) {
            activity.startActivity(new Intent(activity, OrderListActivity.class));
        }
    }
    private final PersonalActivity activity;
}
