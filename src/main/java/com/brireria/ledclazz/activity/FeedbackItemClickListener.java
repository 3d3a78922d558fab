/*
 * Row-click listener for HelpFeedbackActivity's list. onItemClick has an empty body, so tapping a
 * row does nothing here.
 */
package com.brireria.ledclazz.activity;

import android.view.View;
import android.widget.AdapterView;

/*package-private*/class FeedbackItemClickListener implements AdapterView.OnItemClickListener {
    final HelpFeedbackActivity activity;

    /*package-private*/FeedbackItemClickListener(HelpFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
