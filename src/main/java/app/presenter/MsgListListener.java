/*
 * Handles the message list request for MsgPresenter's view: loading is shown on start and hidden
 * only after the list or the error has been shown.
 */
package app.presenter;

import com.brireria.ledclazz.bean.response.MsgListRespone;
import com.brireria.ledclazz.http.SubscriberListener;

class MsgListListener implements SubscriberListener {
	final MsgPresenter presenter;

	MsgListListener(MsgPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object object) {
		handleMsgList((MsgListRespone) object);
	}

	@Override
	public void onStart() {
		presenter.msgView.showLoading();
		
	}

	public void handleMsgList(MsgListRespone response) {
		// Either branch forwards the response unchanged, so a null response reaches showMsgList as
		// null.
		if (response != null) {
			presenter.msgView.showMsgList(response);
		} else {
			presenter.msgView.showMsgList(null);
		}
		presenter.msgView.hideLoading();
	}

	@Override
	public void onFailure(String msg) {
		presenter.msgView.showError(msg);
		presenter.msgView.hideLoading();
	}

}
