/*
 * Second step of registration. It shows the mobile number passed under "mobile", collects an email
 * and a password twice, and validates them locally before calling register on the repository.
 * registerAction and goLoginAction take a View argument, and onRegisterSuccess moves on to
 * RegisterResultActivity only for a non-null response.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.FitWindowBaseActivity;
import com.brireria.ledclazz.bean.response.RegisterRespone;

import app.api.AccountRepository;
import app.api.BaseRepository;
import app.util.AppUtils;
import app.view.LoginView;

public class RegisterNextActivity extends FitWindowBaseActivity implements LoginView {
    /**
     * Stays null until createPresenter runs, and registerAction uses it.
     */
    private AccountRepository registerPresenter;
    private TextView mobileView;
    private EditText emailInput;
    private EditText passwordInput;
    private EditText confirmPasswordInput;

    @Override
    protected int getLayoutId() {
        return R.layout.register_next_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("\u6ce8\u518c");
        mobileView = (TextView) findViewById(R.id.mobile_number);
        emailInput = (EditText) findViewById(R.id.email_address);
        passwordInput = (EditText) findViewById(R.id.login_pwd);
        confirmPasswordInput = (EditText) findViewById(R.id.ensure_password);

        String mobile = getIntent().getStringExtra("mobile");
        mobileView.setText(mobile);
    }

    public void registerAction(View view) {
        // The number is read back from the label, so a missing "mobile" extra leaves it empty and
        // stops here.
        String mobile = mobileView.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("\u624b\u673a\u53f7\u7801\u9519\u8bef");
            return;
        }

        String emailString = emailInput.getText().toString().trim();

        if (TextUtils.isEmpty(emailString)) {
            showToast("\u8bf7\u8f93\u5165\u90ae\u4ef6\u5730\u5740");
            return;
        }
        // A true result from isEmailInvalid rejects the address.
        if (AppUtils.isEmailInvalid(emailString)) {
            showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u90ae\u4ef6\u5730\u5740");
            return;
        }

        String text = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("\u8bf7\u8f93\u5165\u5bc6\u7801");
            return;
        }
        // The length is measured after trimming, so "12345" (5 characters) or 19 characters are
        // rejected, and 6 to 18 pass.
        if (text.length() < 6 || text.length() > 18) {
            showToast("\u8bf7\u8f93\u51656\uff5e18\u4f4d\u5bc6\u7801");
            return;
        }

        String confirmText = confirmPasswordInput.getText().toString().trim();
        if (TextUtils.isEmpty(confirmText)) {
            showToast("\u8bf7\u518d\u6b21\u8f93\u5165\u5bc6\u7801");
            return;
        }
        // Both values are trimmed first, so leading or trailing spaces never cause a mismatch.
        if (!confirmText.equals(text)) {
            showToast("\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4");
            return;
        }

        {
            // When offline it returns without calling register.
            if (!isNetworkConnected()) return;
        }
        registerPresenter.register(mobile, emailString, text);
    }

    public void goLoginAction(View view) {
        finish();
    }

    /**
     * Finishes after starting the result page, so back from there does not return to this form.
     */
    private void gotoResultPage() {
        startActivity(new Intent(this, RegisterResultActivity.class));
        finish();
    }

    @Override
    protected BaseRepository createPresenter() {
        registerPresenter = new AccountRepository(this);
        return registerPresenter;
    }

    /**
     * Null when the server refused the account (its errMsg is shown); the screen then stays.
     */
    @Override
    public void onRegisterSuccess(RegisterRespone response) {
        if (response != null) {
            gotoResultPage();
        }
    }
}
