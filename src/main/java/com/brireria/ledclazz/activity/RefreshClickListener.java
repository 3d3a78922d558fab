package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class RefreshClickListener implements View.OnClickListener {
    final EvenClazzActivity activity;

    /*package-private*/RefreshClickListener(EvenClazzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Starts deletion of the selected downloads; nothing is refreshed here.
        activity.deleteSelected();

    }
}
