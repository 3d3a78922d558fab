/*
 * One page of orders, each an OrderBean, with hasNext telling whether another page exists.
 */
package com.brireria.ledclazz.bean.response;

import com.brireria.ledclazz.bean.OrderBean;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 订单列表的响应类
 */
public class OrderListRespone implements Serializable {
    /**
     * list 订单列表
     * hasNext 是否有下一页
     */
    private List<OrderBean> list;
    /**
     * Defaults to false when never set.
     */
    private boolean hasNext;

    public List<OrderBean> getList() {
        return list;
    }

    public boolean isHasNext() {
        return hasNext;
    }
}
