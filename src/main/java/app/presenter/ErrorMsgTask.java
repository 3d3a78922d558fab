/*
 * Posted to the main looper by checkResult when a result lacks data; shows that result's error
 * message on the view.
 */
package app.presenter;

import com.brireria.ledclazz.http.HttpResult;

class ErrorMsgTask implements Runnable {
	final BasePresenter presenter;
	final HttpResult result;

	ErrorMsgTask(BasePresenter prsenter, HttpResult result) {
		this.presenter = prsenter;
		this.result = result;
	}

	@Override
	public void run() {
		if (presenter.view != null)
			presenter.view.showError(result.getErrMsg());

	}

}
