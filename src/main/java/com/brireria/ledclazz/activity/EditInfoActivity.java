/*
 * Generic single-field editor: the caller passes the current value as "info" and a field kind as
 * "type", and the save button returns the edited text as an OK result. The type only chooses the
 * hint and the title.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.FitWindowBaseActivity;

import app.api.BaseRepository;

/**
 * 编辑信息界面
 * 
 * @detail 联系电话,公司名字,职务,nick
 */
public class EditInfoActivity extends FitWindowBaseActivity implements
		View.OnClickListener {
	private EditText inputView;// 信息的输入框

	@Override
	protected int getLayoutId() {
		return R.layout.edit_layout;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (rightButton != null) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(this);
			rightButton.setText("保存");
		}
		titleView.setText("编辑");
		inputView = (EditText) findViewById(R.id.inputTxt);
		String info = getIntent().getStringExtra("info");
		String type = getIntent().getStringExtra("type");
		// Both extras are needed for the prefill; an unknown type keeps the default title "编辑" and
		// shows no hint.
		if (info != null && type != null) {
			inputView.setText(info);
			if (type.equals("mobile")) {
				inputView.setHint("请输入手机号码");
				titleView.setText("修改手机号");
			} else if (type.equals("nickName")) {
				inputView.setHint("请输入昵称");
				titleView.setText("修改昵称");
			} else if (type.equals("company")) {
				inputView.setHint("请输入公司名字");
				titleView.setText("编辑公司名字");
			} else if (type.equals("email")) {
				inputView.setHint("请输入邮箱");
				titleView.setText("修改邮箱");
			} else if (type.equals("office")) {
				inputView.setHint("请输入职位名称");
				titleView.setText("编辑职位");
			}
		}
	}

	/**
	 * 点击回调监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightBtn:// 保存
			saveInput();
			break;
		default:
			break;
		}
	}

	/**
	 * 保存用户输入的信息
	 */
	private void saveInput() {
		// The text is trimmed, so input made only of spaces counts as empty.
		final String info = inputView.getText().toString().trim();
		if (TextUtils.isEmpty(info)) {
			// Empty input leaves without setting a result, so the caller keeps its old value.
			onBackPressed();
		} else {
			// 判断提交的信息是否与原信息相同
			if (!info.equals(getIntent().getStringExtra("info"))) {
				submitInfo(info);
			} else {
				// Unchanged text also leaves without a result, so the calling side gets no
				// needless update.
				onBackPressed();
			}
		}
	}

	/**
	 * Hands the new text back to the calling screen (UserInfoActivity) under "info".
	 */
	private void submitInfo(final String info) {
		setResult(RESULT_OK, new Intent().putExtra("info", info));
		finish();
	}

	@Override
	protected BaseRepository createPresenter() {
		return null;
	}
}
