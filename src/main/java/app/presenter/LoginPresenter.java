/*
 * Declares the account calls of the login, registration and password screens. None of them returns
 * a value, and the screen sets the order: sendCode comes before verifyCode.
 */
package app.presenter;

import com.brireria.ledclazz.bean.request.DeviceInfoRequest;
import com.brireria.ledclazz.bean.request.LoginRequest;

/**
 * Account requests. Results reach the LoginView.
 */
public interface LoginPresenter {
	void login(LoginRequest req);

	void sendCode(String mobile);

	/**
	 * Sets a new password for the mobile whose sms code the screen has checked.
	 */
	void verifyCode(String mobile, String password);

	void saveDeviceInfo(DeviceInfoRequest req);

	void register(String mobile, String email, String password);
}
