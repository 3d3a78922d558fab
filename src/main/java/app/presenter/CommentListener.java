/*
 * Passes the outcome of CoursePresenter's comment request to the course view: a CommentRespone
 * goes to showComment and a failure message goes to showError; onStart does nothing.
 */
package app.presenter;

import com.brireria.ledclazz.bean.response.CommentRespone;
import com.brireria.ledclazz.http.SubscriberListener;

class CommentListener implements SubscriberListener {
	final CoursePresenter presenter;

	CommentListener(CoursePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object object) {
		handleComment((CommentRespone) object);
	}

	@Override
	public void onStart() {

	}

	public void handleComment(CommentRespone response) {
		presenter.courseView.showComment(response);
	}

	@Override
	public void onFailure(String msg) {
		presenter.courseView.showError(msg);
	}

}
