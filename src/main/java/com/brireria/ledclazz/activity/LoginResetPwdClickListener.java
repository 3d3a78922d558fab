/*
 * Click listener that passes the tapped view to LoginActivity.resetPwdAction, so the
 * password-reset logic stays inside the activity.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

class LoginResetPwdClickListener implements View.OnClickListener {
    LoginResetPwdClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.resetPwdAction(v);
    }
    private final LoginActivity activity;
}
