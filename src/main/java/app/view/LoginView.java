/*
 * The defaults are empty, so a result sent to a screen that does not override its method is
 * silently dropped.
 */
package app.view;

import com.brireria.ledclazz.bean.response.LoginResponse;
import com.brireria.ledclazz.bean.response.RegisterRespone;
import com.brireria.ledclazz.bean.response.SendCodeRespone;

/**
 * Account results, delivered by LoginPresenterImpl: login, the sms code (only when the server sent
 * one), registration and the password reset (null when the server refused; its errMsg is shown),
 * and the device-token save (1 = saved). The default methods are those not every screen needs: only onRegisterSuccess is asked of each.
 */
public interface LoginView extends BaseView {
    /**
     * A screen that keeps this empty default ignores successful logins.
     */
    default void onLoginSuccess(LoginResponse response) {
    }

    default void onSendCodeSuccess(SendCodeRespone response) {
    }

    default void onResendCodeSuccess(SendCodeRespone response) {
    }

    void onRegisterSuccess(RegisterRespone response);

    default void onPushRegistered(int code) {
    }

    default void onErrorCode(int errorCode) {
    }

    /**
     * Receives the same LoginResponse type as login; the screen decides what to do with a null,
     * refused reset.
     */
    default void onVerifyCodeSuccess(LoginResponse response) {
    }
}
