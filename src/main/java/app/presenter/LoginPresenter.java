package app.presenter;

import com.brireria.ledclazz.bean.request.DeviceInfoRequest;
import com.brireria.ledclazz.bean.request.LoginRequest;

/**
 * Account requests. Results reach the LoginView.
 */
public interface LoginPresenter {
	void login2(LoginRequest req);

	void sendCode2(String mobile);

	/**
	 * Sets a new password for the mobile whose sms code the screen has checked.
	 */
	void verifyCode(String mobile, String password);

	void saveDeviceInfo2(DeviceInfoRequest req);

	void register2(String mobile, String email, String password);
}
