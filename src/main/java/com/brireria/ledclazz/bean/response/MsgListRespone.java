/*
 * One page of messages, with a hasNext flag telling whether more pages follow.
 */
package com.brireria.ledclazz.bean.response;

import com.brireria.ledclazz.bean.MsgBean;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 消息列表的响应类
 */
public class MsgListRespone implements Serializable {
    /**
     * list 消息列表
     * hasNext 是否有下一页
     */
    private List<MsgBean> list;
    /**
     * An unset boolean is false, so a missing value ends paging.
     */
    private boolean hasNext;

    public List<MsgBean> getList() {
        return list;
    }

    public boolean isHasNext() {
        return hasNext;
    }
}
