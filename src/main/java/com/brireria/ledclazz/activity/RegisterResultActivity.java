/*
 * Final registration screen. It sets its title, looks up the tips text and two pairs of teacher
 * text views, and on goBackHomePage sends two update broadcasts before closing.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.FitWindowBaseActivity;

import app.api.BaseRepository;

public class RegisterResultActivity extends FitWindowBaseActivity {
    private TextView tipsView;
    private TextView teacherOneName;
    private TextView teacherTwoName;
    private TextView teacherOneQq;
    private TextView teacherTwoQq;


    @Override
    protected int getLayoutId() {
        return R.layout.register_result_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("\u6ce8\u518c\u7ed3\u679c");

        tipsView = (TextView) findViewById(R.id.register_result_tips);

        teacherOneName = (TextView) findViewById(R.id.teacher_one_name);
        teacherOneQq = (TextView) findViewById(R.id.teacher_one_QQ);
        teacherTwoName = (TextView) findViewById(R.id.teacher_two_name);
        teacherTwoQq = (TextView) findViewById(R.id.teacher_two_QQ);


    }


    /**
     * Both broadcasts go out before finish, so their receivers can refresh while this screen
     * closes. The View parameter lets it serve as a click handler.
     */
    public void goBackHomePage(View view) {
        sendBroadcast(new Intent("com.rocoo.update.userInfo"));
        sendBroadcast(new Intent("com.rocoo.update.myclazz"));
        finish();
    }

    @Override
    protected BaseRepository createPresenter() {
        return null;
    }
}
