package app.presenter;

import com.brireria.ledclazz.bean.request.CloseOrderRequest;
import com.brireria.ledclazz.bean.request.CommitOrderRequest;
import com.brireria.ledclazz.bean.request.PayOrderRequest;

/**
 * Order lifecycle actions: commit, pay and close, and the balance. Each takes its request as given.
 */
public interface OrderActionApi {
	void commitOrder(CommitOrderRequest request);
	
    void loadBalance(String brireriaNo);
	
	void payOrder(PayOrderRequest request);
	
	void closeOrder(CloseOrderRequest request);
}
