/*
 * Shows one lecturer's avatar, name, position and introduction, all read from a LecturerInfoBean
 * passed in the launching Intent.
 */
package com.brireria.ledclazz.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.FitWindowBaseActivity;
import com.brireria.ledclazz.bean.LecturerInfoBean;
import com.brireria.ledclazz.widget.RoundImageView;

import app.api.BaseRepository;

public class LectureInfoActivity extends FitWindowBaseActivity{
	
	private RoundImageView avatar;
	private TextView nameText;
	private TextView positionText;
	private TextView introText;
	
	private LecturerInfoBean lecturer = null;

	@Override
	protected int getLayoutId() {
		return R.layout.lectureinfo_layout;
	}

	@Override
	protected BaseRepository createPresenter() {
		return null;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		titleView.setText("讲师介绍");
		
		avatar = (RoundImageView) findViewById(R.id.user_icon);
		nameText = (TextView) findViewById(R.id.userName);
		positionText = (TextView) findViewById(R.id.office_pres);
		introText = (TextView) findViewById(R.id.intraduce);
		
		// The caller must put a LecturerInfoBean under "bean", since the lines below read it
		// without a check.
		lecturer = (LecturerInfoBean) getIntent().getSerializableExtra("bean");
		
		// The avatar goes through the base class's displayImage; the text fields are set directly
		// from the bean's getters.
		displayImage(lecturer.getImgUrl(), avatar);
		nameText.setText(lecturer.getNickName());
		positionText.setText(lecturer.getPosition());
		introText.setText(lecturer.getIntroduce());
	}
	
}
