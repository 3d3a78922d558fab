/*
 * Forwards profile and balance loads for a brireriaNo to a UserInfoPresenterImpl bound to the
 * PersonalView. loadBalance maps onto loadUserCoin, and both results arrive through the view.
 */
package app.api;

import app.presenter.UserInfoPresenter;
import app.presenter.UserInfoPresenterImpl;
import app.view.PersonalView;

public class UserInfoRepository extends BaseRepository {
    private UserInfoPresenter api;

    public UserInfoRepository(PersonalView view) {
        this.api = new UserInfoPresenterImpl(view);
    }

    public void loadUserInfo(String brireriaNo) {
        this.api.loadUserInfo(brireriaNo);
    }

    public void loadBalance(String brireriaNo) {
        this.api.loadUserCoin(brireriaNo);
    }
}
