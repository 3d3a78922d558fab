/*
 * Two callbacks, one per request kind. Each takes the response as given, so screens must check for
 * null before reading it.
 */
package app.view;

import com.brireria.ledclazz.bean.response.MsgDetailRespone;
import com.brireria.ledclazz.bean.response.MsgListRespone;

/**
 * A page of messages or one message, delivered by MsgPresenter (either may be null).
 */
public interface MsgView extends BaseView {
    void showMsgList(MsgListRespone response);

    void showMsgDetail(MsgDetailRespone response);
}
