/*
 * Signs a user in. The form is prefilled from AppPrefs. doLogin validates the fields and sends the
 * account, a signature, the timestamp and the password through AccountRepository. onLoginSuccess
 * starts a download or cache-deleting service, stores the new session in AppPrefs and broadcasts
 * refresh actions. Push registration runs when no device token is stored. The screen closes in
 * onLoginSuccess when no device token exists; otherwise it stays open until onPushRegistered
 * finishes it.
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
import com.brireria.ledclazz.bean.response.LoginResponse;
import com.brireria.ledclazz.bean.response.RegisterRespone;
import com.brireria.ledclazz.bean.response.SendCodeRespone;
import com.brireria.ledclazz.download.RonVideoDownloadService;
import com.brireria.ledclazz.service.DeleteCacheService;
import com.umeng.message.PushAgent;

import app.api.AccountRepository;
import app.api.BaseRepository;
import app.util.AppPrefs;
import app.util.SignUtils;
import app.view.LoginView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoginActivity extends FitWindowBaseActivity implements LoginView{
	/**
	 * Set only in createPresenter; doLogin and onLoginSuccess use it.
	 */
	private AccountRepository loginPresenter = null;

	private EditText accountEdit;
	private EditText passwordEdit;

	@Override
	protected int getLayoutId() {
		return R.layout.login_layout;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleView.setText("用户登录");

		accountEdit = (EditText) findViewById(R.id.count);
		passwordEdit = (EditText) findViewById(R.id.password);

		String UserName = AppPrefs.getInstance().getUserName();
		String UserPwd = AppPrefs.getInstance().getUserPwd();
		if(!TextUtils.isEmpty(UserName)){
			accountEdit.setText(UserName);
		}
		if(!TextUtils.isEmpty(UserPwd)){
			passwordEdit.setText(UserPwd);
		}

		findViewById(R.id.loginAction).setOnClickListener(new LoginSubmitClickListener(this));
		findViewById(R.id.go_register).setOnClickListener(new LoginRegisterClickListener(this));
		findViewById(R.id.reset_pwd).setOnClickListener(new LoginResetPwdClickListener(this));

		// Push registration is attempted only while no device token is stored;
		// LoginUmengRegisterCallback receives the outcome.
		if (AppPrefs.getInstance().getDeviceToken() == null) {
			registerPush();
		}
	}

	private void registerPush() {
		PushAgent.getInstance(this).register(new LoginUmengRegisterCallback(this));
	}

	public void goRegisterAction(View view){
		startActivity(new Intent(this , RegisterActivity.class));
	}

	public void resetPwdAction(View view){
		startActivity(new Intent(this , BindMobileActivity.class).putExtra("resetPassWord", true));
	}

	final void doLogin() {
		String ronUserName = accountEdit.getText().toString().trim();
		if (TextUtils.isEmpty(ronUserName)) {
			showToast("请输入账号");
		} else {
			String ronUserPwd = passwordEdit.getText().toString().trim();
			if(TextUtils.isEmpty(ronUserPwd)){
				showToast("请输入密码");
			}else if(ronUserPwd.length() < 6 || ronUserPwd.length() > 18){
				showToast("请输入6~18位密码");
			} else {
				long timestamp = System.currentTimeMillis();
				String stamp = String.valueOf(timestamp);

				// The signature covers account, password and timestamp in sorted order
				List<String> sort = new ArrayList<String>();
				sort.add(ronUserName);
				sort.add(ronUserPwd);
				sort.add(stamp);

				// Sorting uses plain String order, so for account "user1", password "abc123" and
				// stamp "1500" the signed string is "1500abc123user1".
				Collections.sort(sort);

				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(sort.get(0));
				stringBuilder.append(sort.get(1));
				stringBuilder.append(sort.get(2));
				String signString = stringBuilder.toString();

				String sign = SignUtils.sign(signString);
				// The same timestamp value goes both into the signature and into the request.
				loginPresenter.login(ronUserName, sign, timestamp, ronUserPwd);
			}
		}
	}

	@Override
	protected BaseRepository createPresenter() {
		loginPresenter =  new AccountRepository(this);
		return loginPresenter;
	}


	@Override
	public void onLoginSuccess(LoginResponse response) {
		// A null response or missing token does nothing at all: no toast, no stored state, and the
		// screen stays open.
		if(null != response && response.getToken() != null){
			String name = AppPrefs.getInstance().getUserName();
			
			// The comparison reads the previously stored name, so it must run before setUserName
			// below. A different user starts DeleteCacheService with "def" true, while a first
			// login with no stored name, or the same user, starts RonVideoDownloadService.
			if(name != null && !name.equals(response.getUsername())){
				startService(new Intent(this, DeleteCacheService.class).putExtra("def", true));
			}else {
				startService(new Intent(this, RonVideoDownloadService.class));
			}
			
			
			if(null != response){
				AppPrefs.getInstance().setToken(response.getToken());
				AppPrefs.getInstance().setUserName(response.getUsername());
				AppPrefs.getInstance().setBrireriaNo(response.getBrireriaNo());
			}
			
			// These broadcasts are sent only after the new token, name and number are stored.
			sendBroadcast(new Intent("com.brireria.update_download_dir"));
			// The stored password is the trimmed field text, the same value sent in doLogin, and
			// it prefills the field next time.
			AppPrefs.getInstance().setUserPwd(passwordEdit.getText().toString().trim());
			sendBroadcast(new Intent("com.rocoo.update.userInfo"));
			sendBroadcast(new Intent("com.rocoo.update.myclazz"));
			sendBroadcast(new Intent("com.brireria.update.clazzDetailInfo"));
			sendBroadcast(new Intent("com.brireria.update.orderlists"));
			sendBroadcast(new Intent("com.brireria.msg.update"));

			// With a device token the screen stays open here; otherwise it finishes at once.
			if (AppPrefs.getInstance().getDeviceToken() != null) {
				loginPresenter.registerDevice();
			} else {
				finish();
			}

			showToast("登录成功");
		}
	}

	@Override
	public void onSendCodeSuccess(SendCodeRespone response) {

	}

	@Override
	public void onRegisterSuccess(RegisterRespone response) {

	}

	@Override
	public void onResendCodeSuccess(SendCodeRespone response) {

	}

	@Override
	public void onPushRegistered(int code) {
		// Only code 1 is logged, but the screen finishes whatever the code.
		if (code == 1) {
			Logger.d("友盟推送deviceToken成功保存");
		}
		finish();
	}
}
