/*
 * Names the order to pay and the payment type; payType defaults to 0, which is itself a listed
 * code.
 */
package com.brireria.ledclazz.bean.request;

import java.io.Serializable;

/**
 * @描述 支付订单请求参数
 */
public class PayOrderRequest implements Serializable {
    /**
     * orderNo
     * payType
     * 0 微信 1支付宝
     */
    public String orderNo;
    public int payType;
}
