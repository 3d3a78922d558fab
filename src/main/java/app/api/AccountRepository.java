/*
 * Turns account actions such as login, SMS code, password change, registration and device
 * registration into calls on a LoginPresenterImpl built around the given LoginView. Every method
 * returns void, so any outcome can only come back through that presenter.
 */
package app.api;

import app.presenter.LoginPresenter;
import app.presenter.LoginPresenterImpl;
import app.util.AppPrefs;
import app.view.LoginView;

import com.brireria.ledclazz.bean.request.DeviceInfoRequest;
import com.brireria.ledclazz.bean.request.LoginRequest;

public class AccountRepository extends BaseRepository {
    private LoginPresenter api = null;

    public AccountRepository(LoginView view) {
        this.api = new LoginPresenterImpl(view);
    }

    /**
     * The sign and timestamp are passed through unchanged, so the caller must compute them before
     * calling.
     */
    public void login(String name, String sign, long ts, String psw) {
        LoginRequest req = new LoginRequest();
        req.sign = sign;
        req.username = name;
        req.password = psw;
        req.timestamp = ts;
        this.api.login(req);
    }

    public void init() {
    }

    public void sendSmsCode(String mobile) {
        this.api.sendCode(mobile);
    }

    public void changePassword(String mobile, String newPsw) {
        this.api.verifyCode(mobile, newPsw);
    }

    public void register(String mobile, String email, String password) {
        this.api.register(mobile, email, password);
    }

    public void registerDevice() {
        DeviceInfoRequest req = new DeviceInfoRequest();
        // Both values are read from AppPrefs at call time and are null if they were never stored.
        req.deviceToken = AppPrefs.getInstance().getDeviceToken();
        req.brireriaNo = AppPrefs.getInstance().getBrireriaNo();
        this.api.saveDeviceInfo(req);
    }
}
