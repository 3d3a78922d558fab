/*
 * Routes the outcome of the course detail request to CoursePresenter's view: a
 * CourseDetailInfoRespone goes to showDetail and a failure message to showError; onStart is empty,
 * so no loading indicator is shown.
 */
package app.presenter;

import com.brireria.ledclazz.bean.response.CourseDetailInfoRespone;
import com.brireria.ledclazz.http.SubscriberListener;

class CourseDetailListener implements SubscriberListener {
	final CoursePresenter presenter;

	CourseDetailListener(CoursePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object object) {
		handleDetail((CourseDetailInfoRespone) object);
	}

	@Override
	public void onStart() {

	}

	public void handleDetail(CourseDetailInfoRespone response) {
		presenter.courseView.showDetail(response);
	}

	@Override
	public void onFailure(String msg) {
		presenter.courseView.showError(msg);
	}

}
