/*
 * Splash screen that opens MainActivity after 2.5 seconds and closes itself.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.FitWindowBaseActivity;

import app.api.BaseRepository;

public class WelcomeActivity extends FitWindowBaseActivity {
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.welcome_layout;
    }

    @Override
    protected BaseRepository createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delay is 2500 ms. onDestroy removes the callback, so leaving the screen earlier does
        // not start MainActivity.
        handler.postDelayed(enterMainRunnable, 2500);
    }

    /**
     * Field initializers run at construction, so this is set before onCreate posts it, even though
     * it is declared below.
     */
    private Runnable enterMainRunnable = new DelayedNavigateRunnable(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(enterMainRunnable);
    }

    /**
     * finish runs right after the start, so going back from MainActivity does not return to this
     * screen.
     */
    final void enterMain() {
        this.startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
