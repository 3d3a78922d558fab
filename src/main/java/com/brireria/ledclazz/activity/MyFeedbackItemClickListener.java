/*
 * Row-click listener for MyFeedbackActivity's list. Its onItemClick body is empty, so tapping a
 * feedback row runs no code here.
 */
package com.brireria.ledclazz.activity;

import android.view.View;
import android.widget.AdapterView;

class MyFeedbackItemClickListener implements AdapterView.OnItemClickListener {
    MyFeedbackItemClickListener(MyFeedbackActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
    private final MyFeedbackActivity activity;
}
