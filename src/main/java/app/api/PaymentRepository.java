/*
 * Turns order actions into request objects and hands them to an OrderActionPresenter built around
 * the given view. The actions are submitting, paying, closing and looking up the balance. Order
 * submission and balance lookup both take the account number from AppPrefs at call time.
 */
package app.api;

import app.presenter.OrderActionApi;
import app.presenter.OrderActionPresenter;
import app.util.AppPrefs;
import app.view.OrderActionView;

import com.brireria.ledclazz.bean.request.CloseOrderRequest;
import com.brireria.ledclazz.bean.request.CommitOrderRequest;
import com.brireria.ledclazz.bean.request.PayOrderRequest;

public class PaymentRepository extends BaseRepository {
	private OrderActionApi api = null;

	public PaymentRepository(OrderActionView aView) {
		this.api = new OrderActionPresenter(aView);
	}


	public void commitOrder(int aActId, String aRemark, int aPayMethod, String aCourseUuid, int aPrice,
	    String aIp)      {
		CommitOrderRequest r = new CommitOrderRequest();
		r.actId = aActId;
		// channel and tradeType are fixed at 2 and 0 for every order this method submits; only the
		// other fields vary per call.
		r.channel = 2;
		r.remark = aRemark;
		r.payType = aPayMethod;
		r.courseUuid = aCourseUuid;
		r.orderIp = aIp;
		// A negative price is clamped to zero, so -5 is sent as 0, while zero and positive prices
		// pass through unchanged.
		if (aPrice < 0) {
			aPrice = 0;
		}
		r.brireriaPrice = aPrice;
		r.tradeType = 0;
		r.brireriaNo = AppPrefs.getInstance().getBrireriaNo();
		this.api.commitOrder(r);
	}


	public void payOrder(String aOrderNo, int aPayType) {
		PayOrderRequest req = new PayOrderRequest();
		req.orderNo = aOrderNo;
		req.payType = aPayType;
		this.api.payOrder(req);
	}


	public void closeOrder(String aOrderNo) {
		CloseOrderRequest req = new CloseOrderRequest();
		req.orderNo = aOrderNo;
		this.api.closeOrder(req);
	}


	public void loadBalance() {
		this.api.loadBalance(AppPrefs.getInstance().getBrireriaNo());
	}
}
