/*
 * Click listener that passes the tapped view to LoginActivity.goRegisterAction, so the register
 * logic stays inside the activity.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {
    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.goRegisterAction(v);
    }
    private final LoginActivity activity;
}
