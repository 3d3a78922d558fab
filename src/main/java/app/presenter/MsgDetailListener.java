/*
 * Handles a message detail request for MsgPresenter's view: onStart shows loading, and both
 * success and failure hide it before showing the MsgDetailRespone or the error message.
 */
package app.presenter;

import com.brireria.ledclazz.bean.response.MsgDetailRespone;
import com.brireria.ledclazz.http.SubscriberListener;

class MsgDetailListener implements SubscriberListener {
	final MsgPresenter presenter;

	MsgDetailListener(MsgPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object object) {
		handleMsgDetail((MsgDetailRespone) object);
	}

	@Override
	public void onStart() {
		presenter.msgView.showLoading();
	}

	public void handleMsgDetail(MsgDetailRespone response) {
		presenter.msgView.hideLoading();
		presenter.msgView.showMsgDetail(response);
	}

	@Override
	public void onFailure(String msg) {
		// Loading is hidden first here, while MsgListListener shows the error before hiding it.
		presenter.msgView.hideLoading();
		presenter.msgView.showError(msg);

	}

}
