/*
 * Posted by checkResult for errCode 100; shows the session-expired message when the view is
 * non-null.
 */
package app.presenter;

class SessionExpiredTask implements Runnable {
	final BasePresenter presenter;
	
	
	SessionExpiredTask(BasePresenter basePresenter) {
		presenter = basePresenter;
	}
	
	@Override
	public void run() {
		if (presenter.view != null)
		    presenter.view.showError(BasePresenter.SESSION_EXPIRED_MSG);
		
	}

}
