/*
 * Requests the message list and the detail of a single message for MsgView. The list request is
 * sent as given, while the detail request is a map built from the id and the brireriaNo stored in
 * AppPrefs. Both go through checkResult and reach their listeners on the main thread.
 */
package app.presenter;

import rx.Subscriber;

import com.brireria.ledclazz.bean.request.MsgListRequest;
import com.brireria.ledclazz.bean.response.MsgDetailRespone;
import com.brireria.ledclazz.bean.response.MsgListRespone;
import com.brireria.ledclazz.http.HttpService;
import com.brireria.ledclazz.http.SubscriberExtra;

import java.util.HashMap;

import app.view.MsgView;
import app.util.AppPrefs;

public class MsgPresenter extends BasePresenter implements MsgApi {
	
	MsgView msgView;
	
	public MsgPresenter(MsgView view) {
		super(view);
		this.msgView = view;
	}

	
	
	@Override
	public void getMsgList(MsgListRequest request) {
		Subscriber<MsgListRespone>listener = new SubscriberExtra<>(new MsgListListener(this));
		subscribe(HttpService.getInstance().getApiService().getMsgList(request).map(this), listener);
	}

	@Override
	public void getMsgDetail(int msgId) {
		HashMap<String, Object>param = new HashMap<>();
		param.put("msgId", msgId);
		// brireriaNo is put even when null, so this key is always present in the map.
		param.put("brireriaNo", AppPrefs.getInstance().getBrireriaNo());
		Subscriber<MsgDetailRespone> listener = new SubscriberExtra<>(new MsgDetailListener(this));
		// map(this) lets BasePresenter post session-expired or error notices before the listener
		// sees the payload.
		subscribe(HttpService.getInstance().getApiService().getMsgDetail(param).map(this), listener);
	}

}
