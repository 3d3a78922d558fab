package com.brireria.ledclazz.bean.request;

import java.io.Serializable;

/**
 * @描述 关闭订单
 */
public class CloseOrderRequest implements Serializable {
    /**
     * orderNo
     * 订单号
     */
    public String orderNo;
}
