/*
 * Forwards the order list result to OrderPresenter's view: an OrderListRespone goes to
 * showOrderList and a failure to showError; onStart is empty, so list requests show no loading
 * indicator.
 */
package app.presenter;

import com.brireria.ledclazz.bean.response.OrderListRespone;
import com.brireria.ledclazz.http.SubscriberListener;

class OrderListListener implements SubscriberListener {
	final OrderPresenter presenter;

	OrderListListener(OrderPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object object) {
		handleOrderList((OrderListRespone) object);
	}

	@Override
	public void onStart() {
		
	}

	public void handleOrderList(OrderListRespone response) {
		presenter.orderView.showOrderList(response);
	}

	@Override
	public void onFailure(String msg) {
		presenter.orderView.showError(msg);
	}

}
