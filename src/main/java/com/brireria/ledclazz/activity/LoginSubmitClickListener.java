/*
 * Click listener for the login button that calls LoginActivity.doLogin; the tapped view itself is
 * not passed on.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

class LoginSubmitClickListener implements View.OnClickListener {
    LoginSubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.doLogin();
    }
    private final LoginActivity activity;
}
