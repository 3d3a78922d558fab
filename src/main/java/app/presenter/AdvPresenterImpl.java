/*
 * Fetches the advert list for the given request and hands the list to the AdvView. A failed
 * request reaches the view's showError through ViewListener.
 */
package app.presenter;

import com.brireria.ledclazz.bean.request.AdvRequest;
import com.brireria.ledclazz.bean.response.AdvRespone;
import com.brireria.ledclazz.http.HttpService;
import com.brireria.ledclazz.http.SubscriberExtra;

import java.util.List;

import app.view.AdvView;

public class AdvPresenterImpl extends BasePresenter implements AdvPresenter {

	AdvView advView;

	public AdvPresenterImpl(AdvView view) {
		super(view);
		this.advView = view;
	}

	@Override
	public void loadAdv(AdvRequest req) {
		// The reply is mapped through this presenter before subscribing, and onSuccess passes the
		// list on unchecked, so the view must accept null.
		subscribe(HttpService.getInstance().getApiService().getADVList(req).map(this),
				new SubscriberExtra<>(new ViewListener<List<AdvRespone>>(this) {
					@Override
					public void onSuccess(List<AdvRespone> response) {
						advView.onAdvLoaded(response);
					}
				}));
	}
}
