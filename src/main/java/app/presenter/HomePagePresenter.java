/*
 * Loads the home page by sending the request through HttpService, unwrapping it with checkResult
 * via map(this), and delivering it on the main thread to HomePageListener, which updates homeView.
 */
package app.presenter;

import com.brireria.ledclazz.bean.request.HomePageRequest;
import com.brireria.ledclazz.http.HttpService;
import com.brireria.ledclazz.http.SubscriberExtra;

import app.view.HomePageView;

public class HomePagePresenter extends BasePresenter implements HomePageApi{

	HomePageView homeView;
	
	public HomePagePresenter(HomePageView view) {
		super(view);
		this.homeView = view;
	}

	@Override
	public void getHomePage(HomePageRequest req) {
		subscribe(HttpService.getInstance().getApiService().getHomePage(req).map(this), new SubscriberExtra<>(new HomePageListener(this)));
	}

}
