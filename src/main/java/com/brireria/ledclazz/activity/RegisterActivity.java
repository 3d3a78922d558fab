/*
 * First step of registration. The user enters a mobile number and requests an SMS code, and moves
 * on only when the typed code and number match what this screen recorded. requestSmsCode validates
 * the number, calls sendSmsCode on the repository, remembers the number and posts a countdown task
 * on the Handler. The repository's callbacks store the returned code in sentSmsCode.
 * submitRegistration checks the inputs against those fields, then opens RegisterNextActivity with
 * the number and finishes.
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

public class RegisterActivity extends FitWindowBaseActivity implements View.OnClickListener, LoginView {
    private EditText mobileInput;
    private EditText codeInput;
    TextView getCodeButton;
    /**
     * Shared with RegisterCountdownTask, which receives this activity and is first posted when a
     * code is requested.
     */
    int countdownSeconds = 60;// 默认为60S
    Handler handler = new Handler();
    /**
     * Null until onSendCodeSuccess or onResendCodeSuccess stores the code from the response;
     * submitRegistration will not proceed while it is empty.
     */
    private String sentSmsCode = null;
    /**
     * The number a code was last requested for. The next step requires the current input to equal
     * it, so changing the number after requesting a code blocks it.
     */
    private String confirmedMobile = null;
    /**
     * Created when the activity is constructed, with this activity as its view, and also returned
     * by createPresenter.
     */
    private AccountRepository presenter = new AccountRepository(this);


    @Override
    protected int getLayoutId() {
        return R.layout.register_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("\u624b\u673a\u6ce8\u518c");
        mobileInput = (EditText) findViewById(R.id.inputMobile);
        codeInput = (EditText) findViewById(R.id.inputCode);

        getCodeButton = (TextView) findViewById(R.id.getCode);
        getCodeButton.setOnClickListener(this);
        findViewById(R.id.next_action).setOnClickListener(this);
        findViewById(R.id.go_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.getCode) {
            requestSmsCode();
        } else if (view.getId() == R.id.next_action) {
            submitRegistration();
        } else if (view.getId() == R.id.go_login) {
            onBackPressed();
        }
    }

    /**
     * An empty or invalid number only shows a toast. Otherwise the code is requested and the
     * number is remembered.
     */
    private void requestSmsCode() {
        String text = mobileInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
            return;
        }

        if (!AppUtils.isMobileNumber(text)) {
            showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            return;
        }

        {
            // When offline it returns quietly: nothing is sent, the button stays enabled and no
            // countdown starts.
            if (!isNetworkConnected()) return;

            presenter.sendSmsCode(text);
            confirmedMobile = text;

            // The button stays disabled while the countdown runs. handler.post runs the first tick
            // on the main thread without a delay.
            getCodeButton.setEnabled(false);
            handler.post(countdownTask);// 开始倒计时
        }
    }

    /**
     * The check order decides which message the user sees: number, then whether a code was ever
     * received, then the typed code, then whether it matches, and last whether the number equals
     * the one the code was sent to. For example, a correct code typed after editing the number
     * fails only the last check.
     */
    private void submitRegistration() {
        String text = mobileInput.getText().toString().trim();

        String codeString = codeInput.getText().toString().trim();

        if (TextUtils.isEmpty(text)) {
            showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
            return;
        }
        if (!AppUtils.isMobileNumber(text)) {
            showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            return;
        }

        if (TextUtils.isEmpty(sentSmsCode)) {
            showToast("\u8bf7\u83b7\u53d6\u9a8c\u8bc1\u7801");
            return;
        }
        if (TextUtils.isEmpty(codeString)) {
            showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            return;
        }
        if (!codeString.equals(sentSmsCode)) {
            showToast("\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e");
            return;
        }

        if (!text.equals(confirmedMobile)) {
            showToast("\u4e24\u6b21\u8f93\u5165\u7684\u624b\u673a\u53f7\u7801\u4e0d\u4e00\u6837");
            return;
        }

        Intent intent = new Intent(this, RegisterNextActivity.class).putExtra("mobile", text);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending countdown post, so the task does not run after the activity is
        // destroyed.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    protected BaseRepository createPresenter() {
        return presenter;
    }

    /**
     * Registration and login callbacks from LoginView that this step does not need have empty
     * bodies.
     */
    @Override
    public void onLoginSuccess(LoginResponse data) {

    }

    @Override
    public void onSendCodeSuccess(SendCodeRespone data) {
        sentSmsCode = data.getSmsCode();
    }

    @Override
    public void onRegisterSuccess(RegisterRespone data) {

    }

    @Override
    public void onErrorCode(int errorCode) {

    }

    @Override
    public void onResendCodeSuccess(SendCodeRespone data) {
        sentSmsCode = data.getSmsCode();
    }

    /**
     * Created during construction, so the task exists before any click can post it.
     */
    Runnable countdownTask = new RegisterCountdownTask(this);
}
