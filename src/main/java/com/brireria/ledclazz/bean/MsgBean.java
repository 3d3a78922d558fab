/*
 * One message of the message list, read-only except for isRead. setIsRead lets the read flag be
 * changed on the bean in place.
 */
package com.brireria.ledclazz.bean;

import java.io.Serializable;

/**
 * @描述 消息列表中的一条消息
 */
public class MsgBean implements Serializable {
    /**
     * msgId 消息ID, -1 为无效
     * msgTitle 标题
     * msgType 消息来源
     * createTime 创建时间
     * isRead 是否已读 Y/N
     * unReadCount 未读消息总数
     */
    private int msgId;
    private String msgTitle;
    private String msgType;
    private String createTime;
    private String isRead;
    private int unReadCount;

    /**
     * The field comment gives -1 as the invalid id, but an int field that is never set holds 0,
     * not -1.
     */
    public int getMsgId() {
        return msgId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}
