/*
 * Click handler for the shared back button that forwards each click to the owning activity's
 * onBackPressed.
 */
package com.brireria.ledclazz.base;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {
    final BaseActivity activity;
    BackClickListener(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
