package app.presenter;

import com.brireria.ledclazz.bean.request.MsgListRequest;

public interface MsgApi {
	void getMsgList(MsgListRequest request);
	
	/**
	 * The id is sent as msgId, together with the stored brireriaNo.
	 */
	void getMsgDetail(int id);
}
