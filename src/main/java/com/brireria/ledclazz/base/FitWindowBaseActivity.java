/*
 * Activity base that looks up the title bar once BaseActivity's onCreate has run. It also offers a
 * network check and a guard for sending codes, both built on BaseActivity's isNetworkAvailable and
 * showToast.
 */
package com.brireria.ledclazz.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import app.api.BaseRepository;

import com.brireria.ledclazz.R;

/**
 * Base of the screens that show their own title bar (layout title_bar, included in the screen's
 * layout). Keeps the bar's root view and adds the network checks of the sign-up and player screens.
 */
public abstract class FitWindowBaseActivity<V, T extends BaseRepository<V>> extends BaseActivity<V, T> {

    /**
     * Root view of the included title bar, or null when the layout has none.
     */
    protected View titleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate returns, so a layout set later is not searched. A layout
        // without title_bar leaves the field null.
        titleBar = findViewById(R.id.title_bar);
    }

    /**
     * Only asks; callers show their own message when there is no network.
     */
    protected boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    /**
     * A verification code can be requested only with a network connection; without one this
     * shows a toast and returns false.
     */
    protected boolean canSendCode() {
        // For example, with no network this shows the toast and returns false, and the caller
        // skips the request.
        if (!isNetworkConnected()) {
            showToast("当前网络不可用,请检查");
            return false;
        }
        return true;
    }
}
