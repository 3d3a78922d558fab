/*
 * One callback that carries the whole home page reply; the rest of the screen's feedback comes
 * through BaseView.
 */
package app.view;

import com.brireria.ledclazz.bean.response.HomePageRespone;

/**
 * Home page zones (app/zone/list), delivered by HomePagePresenter.
 */
public interface HomePageView extends BaseView {
    void showHomePage(HomePageRespone response);
}
