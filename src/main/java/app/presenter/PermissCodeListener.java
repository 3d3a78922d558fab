/*
 * Passes the permission code string from CoursePresenter's request to the course view's
 * showPermissCode, or the failure message to showError; onStart does nothing.
 */
package app.presenter;

import com.brireria.ledclazz.http.SubscriberListener;

class PermissCodeListener implements SubscriberListener {
	final CoursePresenter presenter;

	PermissCodeListener(CoursePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object object) {
		handlePermissCode((String) object);
	}

	@Override
	public void onStart() {

	}

	public void handlePermissCode(String response) {
		presenter.courseView.showPermissCode(response);
	}

	@Override
	public void onFailure(String msg) {
		presenter.courseView.showError(msg);
	}

}
