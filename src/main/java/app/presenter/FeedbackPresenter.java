/*
 * Declares the one call that sends a user's feedback together with their brireriaNo.
 */
package app.presenter;

/**
 * Submits one piece of feedback. The result reaches FeedbackView.onFeedbackSaved.
 */
public interface FeedbackPresenter {
	void saveFeedback(String brireriaNo, String type, String content, String contact);
}
