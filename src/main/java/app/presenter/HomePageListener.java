/*
 * Drives the home page view through one request: onStart shows loading, and both success and
 * failure hide it before showing the HomePageRespone or the error message.
 */
package app.presenter;

import com.brireria.ledclazz.bean.response.HomePageRespone;
import com.brireria.ledclazz.http.SubscriberListener;

class HomePageListener implements SubscriberListener {
	final HomePagePresenter presenter;

	HomePageListener(HomePagePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object object) {
		handleHomePage((HomePageRespone) object);
	}

	@Override
	public void onStart() {
		presenter.homeView.showLoading();
	}

	public void handleHomePage(HomePageRespone response) {
		// Loading is hidden before the page is shown.
		presenter.homeView.hideLoading();
		presenter.homeView.showHomePage(response);

	}

	@Override
	public void onFailure(String msg) {
		presenter.homeView.hideLoading();
		presenter.homeView.showError(msg);
	}

}
