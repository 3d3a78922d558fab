/*
 * Click listener on the main screen that opens SearchActivity through an explicit intent, using
 * MainActivity as the context.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.view.View;

class MainSearchClickListener implements View.OnClickListener {
    MainSearchClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
    private final MainActivity activity;
}
