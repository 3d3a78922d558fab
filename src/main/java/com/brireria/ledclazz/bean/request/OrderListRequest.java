/*
 * Paging query for an account's orders, held in public fields.
 */
package com.brireria.ledclazz.bean.request;

import java.io.Serializable;

/************************************
 * @描述 我的订单请求参数类
 ***********************************/
public class OrderListRequest implements Serializable {
    //pageSize 每页条数
    //pageCurrent 当前页
    //brireriaNo 账号ID
    //orderStatus 订单状态 0 已支付 1 未支付 3全部
    public String brireriaNo;
    public int pageSize;
    public int pageCurrent;
    /**
     * orderStatus is a String here, so the codes go as text, and it stays null, matching no listed
     * code, when unset.
     */
    public String orderStatus;
}
