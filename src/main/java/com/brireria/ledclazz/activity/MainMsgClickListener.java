/*
 * Click handler on MainActivity that chooses the next screen from the token saved in AppPrefs:
 * LoginActivity when there is none, MyMsgActivity when there is one.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.util.AppPrefs;

class MainMsgClickListener implements View.OnClickListener {
    MainMsgClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // An empty or missing saved token counts as logged out, so the message center opens only
        // after login.
        if (TextUtils.isEmpty(AppPrefs.getInstance().getToken())) {
            activity.startActivity(new Intent(activity, LoginActivity.class));

        } else {
            // Any non-empty token reaches this branch; the token is not checked further here.
            activity.startActivity(new Intent(activity, MyMsgActivity.class));
        }
    }
    private final MainActivity activity;
}
