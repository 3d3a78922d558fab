/*
 * Declares the feedback channels every presenter uses; ViewListener sends each failed request's
 * message to showError.
 */
package app.view;

/**
 * What every screen offers a presenter: a message, an error (BasePresenter posts the session-expired
 * text "回话过期" here), and a loading indicator.
 */
public interface BaseView {
    void showMessage(String message);

    void showError(String error);

    void showLoading();

    void hideLoading();
}
