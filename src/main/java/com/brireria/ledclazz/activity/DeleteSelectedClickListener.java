/*
 * Click handler that passes every click to EvenClazzActivity.deleteSelected; the clicked view
 * itself is never read.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class DeleteSelectedClickListener implements View.OnClickListener {
    final EvenClazzActivity activity;

    /*package-private*/DeleteSelectedClickListener(EvenClazzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Starts deletion of the selected downloads.
        activity.deleteSelected();

    }
}
