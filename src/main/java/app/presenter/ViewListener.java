/*
 * Subclasses supply onSuccess and may extend onFailure, as OrderActionPresenter's
 * PayMessageListener does by calling super first.
 */
package app.presenter;

import com.brireria.ledclazz.http.SubscriberListener;

/**
 * Listener for one view callback of the newer presenters: nothing on start, and a failed request
 * goes to the view's showError. onSuccess hands the (possibly null) data to the view.
 */
abstract class ViewListener<T> implements SubscriberListener<T> {
	/**
	 * Kept only so that onFailure can reach the presenter's view field.
	 */
	final BasePresenter presenter;

	ViewListener(BasePresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * Left empty, so starting a request shows no loading indicator through these listeners.
	 */
	@Override
	public void onStart() {

	}

	@Override
	public void onFailure(String msg) {
		presenter.view.showError(msg);
	}
}
