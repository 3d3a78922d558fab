package com.brireria.ledclazz.activity;

import android.view.View;

import com.brireria.ledclazz.R;

/*package-private*/class CacheModeTwoClickListener implements View.OnClickListener {
    final SettingActivity activity;
    final View view;

    /*package-private*/CacheModeTwoClickListener(SettingActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Mirrors CacheModeOneClickListener: type 2, and stro0_stroryCache is deselected so only
        // one option stays selected.
        activity.storageType = 2;
        view.findViewById(R.id.stro0_stroryCache).setSelected(false);
        v.setSelected(true);
    }
}
