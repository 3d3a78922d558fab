/*
 * Verifies a phone number by SMS code, either to bind it or, when the "resetPassWord" extra is
 * true, as the first step of a password reset. Asking for a code records the number and starts a
 * countdown, and the repository callback stores the returned code in smsCode. The finish button
 * checks the typed number and code against those stored values before it moves on.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.FitWindowBaseActivity;
import com.brireria.ledclazz.bean.response.LoginResponse;
import com.brireria.ledclazz.bean.response.RegisterRespone;
import com.brireria.ledclazz.bean.response.SendCodeRespone;

import app.api.AccountRepository;
import app.api.BaseRepository;
import app.util.AppUtils;
import app.view.LoginView;

public class BindMobileActivity extends FitWindowBaseActivity implements View.OnClickListener, LoginView{

    private EditText mobileInput;
    private EditText codeInput;
    TextView getCodeButton;
    private TextView finishButton;
    int countdownSeconds = 60;
    Handler handler = new Handler();
    /**
     * Holds the code returned through onSendCodeSuccess or onResendCodeSuccess; it stays null
     * until one arrives, and while it is null finishing is blocked.
     */
    private String smsCode = null;
    /**
     * Holds the number the last code was requested for; submitting a different number is rejected
     * even when the code is correct.
     */
    private String confirmedMobile = null;
    private AccountRepository presenter = new AccountRepository(this);

    @Override
    protected int getLayoutId() {
        return R.layout.bind_mobile_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobileInput = (EditText) findViewById(R.id.inputMobile);
        codeInput = (EditText) findViewById(R.id.inputCode);
        getCodeButton = (TextView) findViewById(R.id.getCode);
        getCodeButton.setOnClickListener(this);
        finishButton = (TextView) findViewById(R.id.finshBtn);
        finishButton.setOnClickListener(this);
        if (getIntent().getBooleanExtra("resetPassWord", false)){
            titleView.setText("手机验证");
            finishButton.setText("下一步");
        } else {
            titleView.setText("绑定手机");
        }

        getIntent().getStringExtra("info");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.getCode) {
            onGetCodeClicked();
        } else if (v.getId() == R.id.finshBtn) {
            onFinishClicked();
        }
    }

    private void onGetCodeClicked() {
        String mobile = mobileInput.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号码");
        } else if (!AppUtils.isMobileNumber(mobile)) {
            showToast("请输入正确的手机号码");
        } else if (canSendCode()) {
            presenter.sendSmsCode(mobile);
            // 记录获取验证码时的手机号，提交时与之比对
            confirmedMobile = mobile;
            // Disabling the button stops a second tap from sending another request while the
            // countdown runs.
            getCodeButton.setEnabled(false);
            handler.post(countdownTask);
        }
    }

    Runnable countdownTask = new CountDownRunnable(this);

    private void onFinishClicked() {
        String mobile = mobileInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号码");
        } else if (!AppUtils.isMobileNumber(mobile)) {
            showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(smsCode)) {
            showToast("请获取验证码");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else if (!code.equals(smsCode)) {
            showToast("验证码不正确");
        } else if (!mobile.equals(confirmedMobile)) {
            showToast("两次输入的手机号码不一样");
        } else {
            // In reset mode the verified number is passed on as the "mobile" extra, and this
            // screen finishes so that back does not return to it.
            if (getIntent().getBooleanExtra("resetPassWord", false)){
                startActivity(new Intent(this, ResetPassWordActivity.class).putExtra("mobile", mobile));
                finish();
            } else {
                onVerifyPassed();
            }
        }
    }

    private void onVerifyPassed() {
    }

    @Override
    protected void onDestroy() {
        // Removing the pending countdown callback stops it from firing on a finished activity.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    protected BaseRepository createPresenter() {
        return presenter;
    }

    @Override
    public void onLoginSuccess(LoginResponse loginRespone) {

    }

    @Override
    public void onSendCodeSuccess(SendCodeRespone codeRespone) {
        // Storing the code enables the finish checks; until this runs, finishing shows 请获取验证码.
        smsCode = codeRespone.getSmsCode();
    }

    @Override
    public void onRegisterSuccess(RegisterRespone response) {

    }

    @Override
    public void onResendCodeSuccess(SendCodeRespone codeRespone) {
        smsCode = codeRespone.getSmsCode();
    }

    @Override
    public void onErrorCode(int errorCode) {

    }
}
