/*
 * Two callbacks, one for a page of orders and one for a single order; the view tells the requests
 * apart by which method is called.
 */
package app.view;

import com.brireria.ledclazz.bean.response.OrderInfoRespone;
import com.brireria.ledclazz.bean.response.OrderListRespone;

/**
 * A page of orders or one order, delivered by OrderPresenter.
 */
public interface OrderView extends BaseView {
    void showOrderList(OrderListRespone response);

    void showOrderDetail(OrderInfoRespone response);
}
