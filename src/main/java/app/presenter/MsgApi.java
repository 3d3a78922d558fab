package app.presenter;

import com.brireria.ledclazz.bean.request.MsgListRequest;

public interface MsgApi {
	void getMsgList2(MsgListRequest reqeust);
	
	/**
	 * The id is sent as msgId, together with the stored brireriaNo.
	 */
	void getMsgDetail2(int id);
}
