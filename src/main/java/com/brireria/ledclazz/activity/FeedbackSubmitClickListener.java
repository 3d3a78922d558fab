/*
 * Opens CommitFeedbackActivity from HelpFeedbackActivity only when activity.checkLogin returns
 * true. When it returns false, this listener does nothing more.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.view.View;

/*package-private*/class FeedbackSubmitClickListener implements View.OnClickListener {
    final HelpFeedbackActivity activity;

    /*package-private*/FeedbackSubmitClickListener(HelpFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkLogin(activity)) {
            activity.startActivity(new Intent(activity, CommitFeedbackActivity.class));
        }
    }
}
