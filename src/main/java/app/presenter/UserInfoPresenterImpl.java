/*
 * Loads the profile and the balance for a PersonalView. Each method sends brireriaNo as a
 * one-entry map to its ApiService call, maps the reply through this presenter and lets a
 * ViewListener deliver the data to one view method. The two loads run independently, so their
 * results may arrive in either order.
 */
package app.presenter;

import com.brireria.ledclazz.bean.UserInfoBean;
import com.brireria.ledclazz.bean.response.BalanceBean;
import com.brireria.ledclazz.http.HttpService;
import com.brireria.ledclazz.http.SubscriberExtra;

import java.util.HashMap;

import app.view.PersonalView;

public class UserInfoPresenterImpl extends BasePresenter implements UserInfoPresenter {

	PersonalView personalView;

	public UserInfoPresenterImpl(PersonalView view) {
		super(view);
		this.personalView = view;
	}

	@Override
	public void loadUserInfo(String brireriaNo) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("brireriaNo", brireriaNo);
		subscribe(HttpService.getInstance().getApiService().getUserInfo(param).map(this),
				new SubscriberExtra<>(new ViewListener<UserInfoBean>(this) {
					@Override
					public void onSuccess(UserInfoBean response) {
						personalView.onUserInfoLoaded(response);
					}
				}));
	}

	@Override
	public void loadUserCoin(String brireriaNo) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("brireriaNo", brireriaNo);
		// getUserCoin is shared with OrderActionPresenter.loadBalance; only the receiving view
		// differs.
		subscribe(HttpService.getInstance().getApiService().getUserCoin(param).map(this),
				new SubscriberExtra<>(new ViewListener<BalanceBean>(this) {
					@Override
					public void onSuccess(BalanceBean response) {
						personalView.onBalanceLoaded(response);
					}
				}));
	}
}
