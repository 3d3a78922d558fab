/*
 * Sends feedback as a four-key map to saveFeedback and reports an int result to the FeedbackView;
 * errors reach showError through ViewListener.
 */
package app.presenter;

import com.brireria.ledclazz.http.HttpService;
import com.brireria.ledclazz.http.SubscriberExtra;

import java.util.HashMap;

import app.view.FeedbackView;

public class FeedbackPresenterImpl extends BasePresenter implements FeedbackPresenter {

	FeedbackView feedbackView;

	public FeedbackPresenterImpl(FeedbackView view) {
		super(view);
		this.feedbackView = view;
	}

	/**
	 * The server answers 1 once the feedback is stored; a reply without data counts as 0.
	 */
	@Override
	public void saveFeedback(String brireriaNo, String type, String content, String contact) {
		// Values go in as given, including null or empty strings; nothing is checked here.
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("brireriaNo", brireriaNo);
		param.put("type", type);
		param.put("content", content);
		param.put("contact", contact);
		subscribe(HttpService.getInstance().getApiService().saveFeedback(param).map(this),
				new SubscriberExtra<>(new ViewListener<Integer>(this) {
					@Override
					public void onSuccess(Integer response) {
						// Unboxing a null Integer into the view's int parameter would throw a
						// NullPointerException, which is why null is replaced before the call.
						feedbackView.onFeedbackSaved(response != null ? response : 0);
					}
				}));
	}
}
