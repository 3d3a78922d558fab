/*
 * Declares the single advert request a screen can make.
 */
package app.presenter;

import com.brireria.ledclazz.bean.request.AdvRequest;

/**
 * Banner adverts. The result reaches AdvView.onAdvLoaded.
 */
public interface AdvPresenter {
	void loadAdv(AdvRequest req);
}
