/*
 * Click handler for one of SettingActivity's two storage options: it writes 2 to the activity's
 * storageType and moves the selected state from the other option to the clicked view.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

import com.brireria.ledclazz.R;

/*package-private*/class ExternalStorageOptionListener implements View.OnClickListener {
    final SettingActivity activity;
    final View view;

    /*package-private*/ExternalStorageOptionListener(SettingActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Mirrors InternalStorageOptionListener: type 2, and stro0_stroryCache is deselected so only
        // one option stays selected.
        activity.storageType = 2;
        // The other option is looked up by id inside the container view passed in at construction.
        view.findViewById(R.id.stro0_stroryCache).setSelected(false);
        v.setSelected(true);
    }
}
