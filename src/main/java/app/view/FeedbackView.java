/*
 * The result arrives as a plain int, so screens need no null check.
 */
package app.view;

/**
 * The result of submitting feedback (app/user/feedback/save), delivered by FeedbackPresenter:
 * 1 = saved, 0 = refused (the server's errMsg is shown).
 */
public interface FeedbackView extends BaseView {
    void onFeedbackSaved(int result);
}
