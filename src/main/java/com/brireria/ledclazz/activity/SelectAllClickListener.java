/*
 * Toggles select-all in EvenClazzActivity's edit list. The direction is chosen by the allChecked
 * flag, not by the box's own checked state.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class SelectAllClickListener implements View.OnClickListener {
    final EvenClazzActivity activity;

    /*package-private*/SelectAllClickListener(EvenClazzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each branch sets the adapter, the flag and the box together, so the three agree after
        // every click.
        if (!activity.allChecked) {
            activity.adapter.selectAll(true);
            activity.allChecked = true;
            activity.selectAllBox.setChecked(true);
        } else {
            activity.adapter.selectAll(false);
            activity.allChecked = false;
            activity.selectAllBox.setChecked(false);
        }
    }
}
