/*
 * Keeps CommitFeedbackActivity's countView in step with the description box, updating once per
 * edit after the text has changed.
 */
package com.brireria.ledclazz.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how much of the feedback description is used, as "n/400".
 */
class DescTextWatcher implements TextWatcher {
    /**
     * This is only the number shown after the slash; nothing here limits input, so 412 characters
     * would read 412/400.
     */
    private static final int MAX_LENGTH = 400;
    final CommitFeedbackActivity activity;

    DescTextWatcher(CommitFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs for deletes and pastes as well; 37 characters shows 37/400.
        activity.countView.setText(s.length() + "/" + MAX_LENGTH);
    }
}
