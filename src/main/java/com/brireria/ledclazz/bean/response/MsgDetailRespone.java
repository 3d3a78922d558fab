/*
 * Detail of one message: title, creation time, and a body given as HTML text, so showing it
 * formatted takes an HTML-capable view.
 */
package com.brireria.ledclazz.bean.response;

import java.io.Serializable;

/**
 * @描述 消息详情的响应类
 */
public class MsgDetailRespone implements Serializable {
    /**
     * msgTitle 标题
     * msgText 内容(HTML)
     * createTime 创建时间
     */
    private String msgTitle;
    private String msgText;
    private String createTime;

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgText() {
        return msgText;
    }

    public String getCreateTime() {
        return createTime;
    }
}
