/*
 * Requests paged order lists and single orders through an OrderPresenter built around the given
 * OrderView. Each list request is tagged with the brireriaNo read from AppPrefs at call time, so
 * the stored account number decides whose orders are fetched.
 */
package app.api;

import app.presenter.OrderApi;
import app.presenter.OrderPresenter;
import app.util.AppPrefs;
import app.view.OrderView;

import com.brireria.ledclazz.bean.request.OrderListRequest;

/**
 * 订单列表 Repository
 */
public class OrderListRepository extends BaseRepository {
    private OrderApi api;

    public OrderListRepository(OrderView view) {
        this.api = new OrderPresenter(view);
    }

    /**
     * 加载订单列表
     * @param status 订单状态
     * @param pageCurrent 当前页码
     * @param pageSize 每页数量
     */
    public void loadOrders(String status, int pageCurrent, int pageSize) {
        OrderListRequest req = new OrderListRequest();
        req.orderStatus = status;
        req.pageCurrent = pageCurrent;
        req.pageSize = pageSize;
        req.brireriaNo = AppPrefs.getInstance().getBrireriaNo();
        api.getOrderList(req);
    }

    /**
     * 加载订单详情
     */
    public void loadOrder(String id) {
        this.api.getOrderDetail(id);
    }
}
