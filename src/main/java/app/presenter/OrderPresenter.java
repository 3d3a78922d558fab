/*
 * Loads the order list and the details of one order for OrderView. Each method builds a parameter
 * map and sends it through HttpService's API service. The result is unwrapped with checkResult via
 * map(this) and delivered on the main thread to a listener that updates orderView.
 */
package app.presenter;

import com.brireria.ledclazz.bean.request.OrderListRequest;
import com.brireria.ledclazz.bean.response.OrderInfoRespone;
import com.brireria.ledclazz.http.HttpService;
import com.brireria.ledclazz.http.SubscriberExtra;

import java.util.HashMap;

import app.view.OrderView;

public class OrderPresenter extends BasePresenter implements OrderApi {

	OrderView orderView;
	
	public OrderPresenter(OrderView view) {
		super(view);
		this.orderView = view;
	}

	@Override
	public void getOrderList(OrderListRequest orderListRequest) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("brireriaNo", orderListRequest.brireriaNo);
		param.put("pageCurrent", orderListRequest.pageCurrent);
		param.put("pageSize", orderListRequest.pageSize);
		// orderStatus is optional: when it is null the key is left out entirely, while brireriaNo,
		// pageCurrent and pageSize are always put.
		if (orderListRequest.orderStatus != null) {
			param.put("orderStatus", orderListRequest.orderStatus);
		}
		subscribe(HttpService.getInstance().getApiService().getOrderLists(param)
				.map(this), new SubscriberExtra<>(new OrderListListener(this)));
	}

	@Override
	public void getOrderDetail(String orderNo) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("orderNo", orderNo);
		subscribe(HttpService.getInstance().getApiService()
				.getOrderDetailInfo(param).map(this), new SubscriberExtra<OrderInfoRespone>(new OrderDetailListener(this)));
	}

}
