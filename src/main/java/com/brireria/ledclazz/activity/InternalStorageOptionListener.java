/*
 * Click handler for SettingActivity's other storage option: it writes 1 to storageType, selects
 * the clicked view, and deselects the option with id stro1_stroryCache in the container view.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

import com.brireria.ledclazz.R;

/*package-private*/class InternalStorageOptionListener implements View.OnClickListener {
    final SettingActivity activity;
    final View view;

    /*package-private*/InternalStorageOptionListener(SettingActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // This option stands for storage type 1. Deselecting stro1_stroryCache in the container
        // keeps only one option highlighted.
        activity.storageType = 1;
        v.setSelected(true);
        // The lookup runs again on each click, through the container that was given at
        // construction.
        view.findViewById(R.id.stro1_stroryCache).setSelected(false);
    }
}
