/*
 * Receives the advert list in one call, passed as received and possibly null.
 */
package app.view;

import com.brireria.ledclazz.bean.response.AdvRespone;

import java.util.List;

/**
 * Banner adverts (app/adv/list), delivered by AdvPresenterImpl.
 */
public interface AdvView extends BaseView {
    void onAdvLoaded(List<AdvRespone> advs);
}
