/*
 * Runs the account requests for a LoginView. login and saveDeviceInfo send request beans and the
 * others build string maps; each subscribes the mapped ApiService call with a ViewListener that
 * calls one view method. Failures go to showError. Only register's callback must be implemented by
 * every view, so other results are silently dropped on screens that keep the empty defaults.
 */
package app.presenter;

import com.brireria.ledclazz.bean.request.DeviceInfoRequest;
import com.brireria.ledclazz.bean.request.LoginRequest;
import com.brireria.ledclazz.bean.response.LoginResponse;
import com.brireria.ledclazz.bean.response.RegisterRespone;
import com.brireria.ledclazz.bean.response.SendCodeRespone;
import com.brireria.ledclazz.http.HttpService;
import com.brireria.ledclazz.http.SubscriberExtra;

import java.util.HashMap;

import app.view.LoginView;

public class LoginPresenterImpl extends BasePresenter implements LoginPresenter {

	LoginView loginView;

	public LoginPresenterImpl(LoginView view) {
		super(view);
		this.loginView = view;
	}

	@Override
	public void login(LoginRequest req) {
		subscribe(HttpService.getInstance().getApiService().login(req).map(this),
				new SubscriberExtra<>(new ViewListener<LoginResponse>(this) {
					@Override
					public void onSuccess(LoginResponse response) {
						loginView.onLoginSuccess(response);
					}
				}));
	}

	/**
	 * The screens compare the typed code with the one returned here, so a reply without data
	 * (its errMsg is shown) is not passed on.
	 */
	@Override
	public void sendCode(String mobile) {
		// Only the number is sent, and nothing here checks its format.
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("mobile", mobile);
		subscribe(HttpService.getInstance().getApiService().sendCode(param).map(this),
				new SubscriberExtra<>(new ViewListener<SendCodeRespone>(this) {
					@Override
					public void onSuccess(SendCodeRespone response) {
						if (response != null) {
							loginView.onSendCodeSuccess(response);
						}
					}
				}));
	}

	@Override
	public void verifyCode(String mobile, String password) {
		// The sms code is not part of this request; only the mobile and the new password are sent.
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("mobile", mobile);
		param.put("password", password);
		subscribe(HttpService.getInstance().getApiService().vertifyCode(param).map(this),
				new SubscriberExtra<>(new ViewListener<LoginResponse>(this) {
					@Override
					public void onSuccess(LoginResponse response) {
						loginView.onVerifyCodeSuccess(response);
					}
				}));
	}

	/**
	 * The server answers 1 once the device token is stored; a reply without data counts as 0.
	 */
	@Override
	public void saveDeviceInfo(DeviceInfoRequest req) {
		subscribe(HttpService.getInstance().getApiService().saveDeviceInfo(req).map(this),
				new SubscriberExtra<>(new ViewListener<Integer>(this) {
					@Override
					public void onSuccess(Integer response) {
						// Replacing null with 0 keeps the unboxing into onPushRegistered's int
						// parameter from throwing.
						loginView.onPushRegistered(response != null ? response : 0);
					}
				}));
	}

	@Override
	public void register(String mobile, String email, String password) {
		// All three fields are sent as given, even an empty or null email; nothing here validates
		// them.
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("mobile", mobile);
		param.put("email", email);
		param.put("password", password);
		subscribe(HttpService.getInstance().getApiService().register(param).map(this),
				new SubscriberExtra<>(new ViewListener<RegisterRespone>(this) {
					@Override
					public void onSuccess(RegisterRespone response) {
						// onRegisterSuccess is the one abstract LoginView method, so every view
						// handles this result.
						loginView.onRegisterSuccess(response);
					}
				}));
	}
}
