package com.brireria.ledclazz.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.FitWindowBaseActivity;
import com.brireria.ledclazz.bean.response.LoginResponse;
import com.brireria.ledclazz.bean.response.RegisterRespone;

import app.api.AccountRepository;
import app.api.BaseRepository;
import app.view.LoginView;

public class ResetPassWordActivity extends FitWindowBaseActivity implements LoginView {
    private AccountRepository passwordPresenter;

    private EditText newPwdEdit;
    private EditText confirmPwdEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.reset_password_layout;
    }

    @Override
    protected BaseRepository createPresenter() {
        passwordPresenter = new AccountRepository(this);
        return passwordPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("设置新密码");
        getIntent().getStringExtra("mobile");
        newPwdEdit = (EditText) findViewById(R.id.new_pwd);
        confirmPwdEdit = (EditText) findViewById(R.id.ret_password);
    }

    /**
     * Validates in order: a non-empty new password of 6 to 18 characters, then a non-empty
     * confirmation equal to it. Both are trimmed first, so " abc12 " counts as 5 characters and is
     * rejected. A valid pair is sent as the new password of the "mobile" extra's account.
     */
    public void enSure(View view) {
        String new_pwd = newPwdEdit.getText().toString().trim();
        if(TextUtils.isEmpty(new_pwd)){
            showToast("请输入新密码");
            return;
        }else if(new_pwd.length() < 6 || new_pwd.length() > 18){
            showToast("请输入6~18位密码");
            return;
        }
        String re_pwd = confirmPwdEdit.getText().toString().trim();
        if(TextUtils.isEmpty(re_pwd)){
            showToast("请确认密码");
        }else if(!new_pwd.equals(re_pwd)){
            showToast("两次输入的密码不一致");
            return;
        } else {
            passwordPresenter.changePassword(getIntent().getStringExtra("mobile"), new_pwd);
        }

    }

    /**
     * Null when the server refused the change (its errMsg is shown); the screen then stays.
     */
    @Override
    public void onVerifyCodeSuccess(LoginResponse response) {
        if (response != null) {
            showToast("密码修改成功，请重新登录");
            finish();
        }
    }

    @Override
    public void onRegisterSuccess(RegisterRespone response) {
    }
}
