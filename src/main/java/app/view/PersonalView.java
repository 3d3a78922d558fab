/*
 * The presenter runs the profile and balance loads independently, so these callbacks may arrive in
 * either order and a screen cannot assume the profile comes first.
 */
package app.view;

import com.brireria.ledclazz.bean.UserInfoBean;
import com.brireria.ledclazz.bean.response.BalanceBean;

/**
 * The user's profile and balance (both app/user/info/view), delivered by UserInfoPresenterImpl.
 */
public interface PersonalView extends BaseView {
    void onUserInfoLoaded(UserInfoBean userInfo);

    void onBalanceLoaded(BalanceBean balance);
}
