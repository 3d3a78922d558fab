/*
 * Requests the latest version with no parameters and passes the mapped reply, possibly null, to
 * onVersionChecked; failures reach showError through ViewListener.
 */
package app.presenter;

import com.brireria.ledclazz.bean.response.ApkVersionRespone;
import com.brireria.ledclazz.http.HttpService;
import com.brireria.ledclazz.http.SubscriberExtra;

import app.view.UpdateView;

public class UpdatePresenterImpl extends BasePresenter implements UpdatePresenter {

	UpdateView updateView;

	public UpdatePresenterImpl(UpdateView view) {
		super(view);
		this.updateView = view;
	}

	@Override
	public void checkUpdate() {
		subscribe(HttpService.getInstance().getApiService().updateApk().map(this),
				new SubscriberExtra<>(new ViewListener<ApkVersionRespone>(this) {
					@Override
					public void onSuccess(ApkVersionRespone response) {
						updateView.onVersionChecked(response);
					}
				}));
	}
}
