/*
 * Forwards the question-type string tapped in QuesTypeSelectActivity's list to returnResult.
 */
package com.brireria.ledclazz.activity;

import android.view.View;
import android.widget.AdapterView;

class QuesTypeItemClickListener implements AdapterView.OnItemClickListener {
    final QuesTypeSelectActivity activity;

    QuesTypeItemClickListener(QuesTypeSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * The tapped question type goes back to CommitFeedbackActivity.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes every adapter item is a String; any other type throws
        // ClassCastException.
        activity.returnResult((String) parent.getItemAtPosition(position));
    }
}
