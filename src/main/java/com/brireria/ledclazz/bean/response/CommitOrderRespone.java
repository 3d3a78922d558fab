/*
 * Order reply holding the order number and the payment parameters, whose format differs by payment
 * channel as the field comment says.
 */
package com.brireria.ledclazz.bean.response;

import java.io.Serializable;

/**
 * @描述 提交订单(或继续支付)的响应类
 */
public class CommitOrderRespone implements Serializable {
    /**
     * orderNo 订单号
     * payMessage 支付参数: 支付宝为订单串, 微信为JSON
     */
    private String orderNo;
    private String payMessage;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayMessage() {
        return payMessage;
    }
}
