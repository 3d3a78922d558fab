/*
 * Sets up the help and feedback screen: a title, a list of common questions backed by
 * FeedbackQuestionAdapter, a submit-feedback control, and a right title button that opens the
 * user's feedback only when checkLogin passes. Submitting and question taps are handled by
 * separate listener classes that receive this activity.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.adapter.FeedbackQuestionAdapter;
import com.brireria.ledclazz.base.FitWindowBaseActivity;

import app.api.BaseRepository;

import java.util.ArrayList;
import java.util.List;

public class HelpFeedbackActivity extends FitWindowBaseActivity implements View.OnClickListener{
	
	private ListView questionList;
	private FeedbackQuestionAdapter questionAdapter = null;
	
	private List<Object>  questions = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.help_and_feedback_layout;
	}

	@Override
	protected BaseRepository createPresenter() {
		return null;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleView.setText("帮助与反馈");

		if (rightButton != null) {
			rightButton.setText("我的反馈");
			// INVISIBLE hides the button but keeps its space in the title bar, unlike GONE.
			rightButton.setVisibility(View.INVISIBLE);
			rightButton.setOnClickListener(this);
		}

		findViewById(R.id.do_feedback).setOnClickListener(new FeedbackSubmitClickListener(this));
		
		questionList = (ListView) findViewById(R.id.normal_question_lists);
		// The adapter is built with no question data here.
		questionAdapter = new FeedbackQuestionAdapter(this, null);
		questionList.setAdapter(questionAdapter);
		questionList.setOnItemClickListener(new FeedbackItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightBtn:
			// When checkLogin returns false, no screen is started here.
			if(checkLogin(this)){
				startActivity(new Intent(this, MyFeedbackActivity.class));
			}
			break;
		}
	}

}
