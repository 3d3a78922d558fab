/*
 * Requests the message list and single message details through a MsgPresenter built around the
 * given MsgView.
 */
package app.api;

import app.presenter.MsgApi;
import app.presenter.MsgPresenter;
import app.util.AppPrefs;
import app.view.MsgView;

import com.brireria.ledclazz.bean.request.MsgListRequest;

public class MessageRepository extends BaseRepository {
	private MsgApi api;

	public MessageRepository(MsgView ui) {
		this.api = new MsgPresenter(ui);
	}


	public void loadMessages(int aPageNum, int aPageSize) {
		MsgListRequest r = new MsgListRequest();
		r.pageCurrent = aPageNum;
		r.pageSize = aPageSize;
		// Scopes the list to the brireriaNo stored in AppPrefs, which is read on every call.
		r.brireriaNo = AppPrefs.getInstance().getBrireriaNo();
		this.api.getMsgList(r);
	}


	public void loadMessageDetail(int aId) {
		this.api.getMsgDetail(aId);
	}
}
