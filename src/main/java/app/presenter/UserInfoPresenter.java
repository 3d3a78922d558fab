/*
 * Declares the two loads behind the personal page, each taking only the user's brireriaNo.
 */
package app.presenter;

/**
 * The user's profile and balance, both keyed by brireriaNo. Results reach the PersonalView.
 */
public interface UserInfoPresenter {
	void loadUserInfo(String brireriaNo);

	void loadUserCoin(String brireriaNo);
}
