/*
 * Shows the feedback list screen. It sets the title, attaches a FeedbackAdapter to the list and
 * routes item taps to MyFeedbackItemClickListener. No repository is used, so createPresenter
 * returns null to the base class.
 */
package com.brireria.ledclazz.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.adapter.FeedbackAdapter;
import com.brireria.ledclazz.base.FitWindowBaseActivity;

import app.api.BaseRepository;

import java.util.ArrayList;
import java.util.List;

public class MyFeedbackActivity extends FitWindowBaseActivity {
    private ListView feedbackListView;
    private FeedbackAdapter feedbackAdapter;
    private List<Object> feedbackList = new ArrayList<>();

    @Override protected int getLayoutId() {
        return R.layout.my_feedback_layout;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedbackListView = (ListView)findViewById(R.id.my_feedback_lists);
        super.titleView.setText("我的反馈");
        feedbackAdapter = new FeedbackAdapter(this, null);
        feedbackListView.setAdapter(feedbackAdapter);
        feedbackListView.setOnItemClickListener(new MyFeedbackItemClickListener(this));
    }

    @Override protected BaseRepository createPresenter() {
        return null;
    }
}
