/*
 * Declares order list loading and lookup of a single order by number.
 */
package app.presenter;

import com.brireria.ledclazz.bean.request.OrderListRequest;

public interface OrderApi {
	void getOrderList(OrderListRequest orderListRequest);
	
	void getOrderDetail(String orderNo);
	
}
