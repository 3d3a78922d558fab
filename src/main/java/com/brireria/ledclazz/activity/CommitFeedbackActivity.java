/*
 * Feedback form: the user picks a question type on QuesTypeSelectActivity, types a description and
 * leaves a contact number, then commitFeedback sends all three texts through FeedbackRepository.
 * The picked type returns through onActivityResult, and the save outcome comes back in
 * onFeedbackSaved.
 */
package com.brireria.ledclazz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.FitWindowBaseActivity;

import app.api.BaseRepository;
import app.api.FeedbackRepository;
import app.view.FeedbackView;

/**
 * 类描述：提交反馈
 */
public class CommitFeedbackActivity extends FitWindowBaseActivity implements FeedbackView {

    private TextView questionTypeView;

    private EditText descInput;

    TextView countView;// 字数统计

    private EditText numberInput;

    /**
     * Tags the question-type pick, so onActivityResult ignores results from any other launch.
     */
    private final int requestCode = 100;

    private final int maxLength = 400;

    /**
     * Built during construction, so createPresenter hands back this same instance whenever it is
     * called.
     */
    private FeedbackRepository presenter = new FeedbackRepository(this);

    @Override
    protected int getLayoutId() {
        return R.layout.commit_feedback_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("我的反馈");

        questionTypeView = (TextView) findViewById(R.id.questionType_input);
        descInput = (EditText) findViewById(R.id.ques_desc);
        descInput.addTextChangedListener(new DescTextWatcher(this));
        countView = (TextView) findViewById(R.id.input_count);
        numberInput = (EditText) findViewById(R.id.your_number);

    }

    public void questionTypeClick(View view) {
        // Passes the current type text under an empty extra key; the picked value comes back under
        // "info".
        startActivityForResult(new Intent(this, QuesTypeSelectActivity.class).putExtra(
                "", questionTypeView.getText().toString()), requestCode);
    }

    public void commitFeedback(View view) {// 提交反馈
        // Sends the texts exactly as typed; no empty check is made here.
        presenter.saveFeedback(questionTypeView.getText().toString(), descInput.getText().toString(),
                numberInput.getText().toString());
    }

    @Override
    public void onFeedbackSaved(int result) {
        // Only a result of 1 counts as success; any other value leaves the form open with no
        // message.
        if (result == 1) {
            showToast("反馈提交成功");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && reqCode == requestCode) {
            questionTypeView.setText(data.getStringExtra("info"));
        }

    }

    @Override
    protected BaseRepository createPresenter() {
        return presenter;
    }

}
