/*
 * Declares the single request that loads the home page data.
 */
package app.presenter;

import com.brireria.ledclazz.bean.request.HomePageRequest;

public interface HomePageApi {
	void getHomePage(HomePageRequest req);
}
