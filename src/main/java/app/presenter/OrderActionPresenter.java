/*
 * Sends order actions for an OrderActionView. Creating and paying an order share
 * PayMessageListener, and so share the same result and error callbacks; closing reports an int,
 * and the balance load reuses the user-coin call. Every request is mapped through this presenter
 * and subscribed. A failure always reaches showError, and on the two pay paths showCommitError
 * follows it.
 */
package app.presenter;

import com.brireria.ledclazz.bean.request.CloseOrderRequest;
import com.brireria.ledclazz.bean.request.CommitOrderRequest;
import com.brireria.ledclazz.bean.request.PayOrderRequest;
import com.brireria.ledclazz.bean.response.BalanceBean;
import com.brireria.ledclazz.bean.response.CommitOrderRespone;
import com.brireria.ledclazz.http.HttpService;
import com.brireria.ledclazz.http.SubscriberExtra;

import java.util.HashMap;

import app.view.OrderActionView;

public class OrderActionPresenter extends BasePresenter implements OrderActionApi {

	OrderActionView orderView;

	public OrderActionPresenter(OrderActionView view) {
		super(view);
		this.orderView = view;
	}

	@Override
	public void commitOrder(CommitOrderRequest request) {
		// commitOrder and payOrder differ only in the ApiService call; the view sees both through
		// showCommitResult and cannot tell which one answered.
		subscribe(HttpService.getInstance().getApiService().commitOrder(request).map(this),
				new SubscriberExtra<>(new PayMessageListener()));
	}

	/**
	 * Loads the balance of the given brireriaNo (app/user/info/view).
	 */
	@Override
	public void loadBalance(String brireriaNo) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("brireriaNo", brireriaNo);
		// Uses the same endpoint and key as UserInfoPresenterImpl.loadUserCoin, but the result
		// goes to the order screen's onBalanceLoaded.
		subscribe(HttpService.getInstance().getApiService().getUserCoin(param).map(this),
				new SubscriberExtra<>(new ViewListener<BalanceBean>(this) {
					@Override
					public void onSuccess(BalanceBean response) {
						orderView.onBalanceLoaded(response);
					}
				}));
	}

	@Override
	public void payOrder(PayOrderRequest request) {
		subscribe(HttpService.getInstance().getApiService().orderSign(request).map(this),
				new SubscriberExtra<>(new PayMessageListener()));
	}

	/**
	 * The server answers 1 for a closed order; a reply without data counts as 0.
	 */
	@Override
	public void closeOrder(CloseOrderRequest request) {
		subscribe(HttpService.getInstance().getApiService().closeOrder(request).map(this),
				new SubscriberExtra<>(new ViewListener<Integer>(this) {
					@Override
					public void onSuccess(Integer response) {
						// The null check keeps the unboxing into showCancelResult's int parameter
						// from throwing.
						orderView.showCancelResult(response != null ? response : 0);
					}
				}));
	}

	/**
	 * A new order and a continued one both answer with the pay parameters, null when the server
	 * gave none. A failed request goes to showError and then showCommitError.
	 */
	private class PayMessageListener extends ViewListener<CommitOrderRespone> {
		PayMessageListener() {
			// Passing the outer instance lets the inherited onFailure reach this presenter's view.
			super(OrderActionPresenter.this);
		}

		@Override
		public void onSuccess(CommitOrderRespone response) {
			orderView.showCommitResult(response);
		}

		@Override
		public void onFailure(String msg) {
			// Calling super first puts the message on screen through showError; showCommitError
			// then receives null because a failed request has no response.
			super.onFailure(msg);
			orderView.showCommitError(null);
		}
	}
}
