/*
 * Packs a zone id and paging values into a HomePageRequest and hands it to a HomePagePresenter
 * built around the given HomePageView. aPageNum becomes the request's pageCurrent.
 */
package app.api;

import app.presenter.HomePageApi;
import app.presenter.HomePagePresenter;
import app.view.HomePageView;

import com.brireria.ledclazz.bean.request.HomePageRequest;

public class HomePageRepository extends BaseRepository {
	private HomePageApi api;


	public HomePageRepository(HomePageView view) {
		this.api = new HomePagePresenter(view);
	}


	public void loadHomePage(String aZoneId, int aPageNum, int aPageSize) {
		HomePageRequest r = new HomePageRequest();
		r.pageCurrent = aPageNum;
		r.pageSize = aPageSize;
		r.zoneId = aZoneId;
		this.api.getHomePage(r);
	}
}
