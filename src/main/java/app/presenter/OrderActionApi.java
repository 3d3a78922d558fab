package app.presenter;

import com.brireria.ledclazz.bean.request.CloseOrderRequest;
import com.brireria.ledclazz.bean.request.CommitOrderRequest;
import com.brireria.ledclazz.bean.request.PayOrderRequest;

/**
 * Order lifecycle actions: commit, query by tnMun, pay and close. Each takes its request as given.
 */
public interface OrderActionApi {
	void commitOrder(CommitOrderRequest request);
	
    void queryOrder(String tnMun);
	
	void payOrder(PayOrderRequest request);
	
	void closeOrder(CloseOrderRequest request);
}
