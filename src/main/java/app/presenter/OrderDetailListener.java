/*
 * Handles an order detail request for OrderPresenter's view: onStart shows loading, and success or
 * failure hides it before showing the OrderInfoRespone or the error message.
 */
package app.presenter;

import com.brireria.ledclazz.bean.response.OrderInfoRespone;
import com.brireria.ledclazz.http.SubscriberListener;

class OrderDetailListener implements SubscriberListener {
	final OrderPresenter presenter;

	OrderDetailListener(OrderPresenter prsenter) {
		this.presenter = prsenter;
	}

	@Override
	public void onSuccess(Object object) {
		handleOrderDetail((OrderInfoRespone) object);
	}

	@Override
	public void onStart() {
		presenter.orderView.showLoading();
	}

	public void handleOrderDetail(OrderInfoRespone response) {
		// Loading is hidden before anything is shown, whichever callback runs.
		presenter.orderView.hideLoading();
		presenter.orderView.showOrderDetail(response);
	}

	@Override
	public void onFailure(String msg) {
		presenter.orderView.hideLoading();
		presenter.orderView.showError(msg);
	}

}
