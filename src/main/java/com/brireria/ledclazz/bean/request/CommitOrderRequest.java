/*
 * Parameters for submitting an order, carried as public fields with no accessors.
 */
package com.brireria.ledclazz.bean.request;

import java.io.Serializable;

/**
 * @描述 提交订单请求参数
 */
public class CommitOrderRequest implements Serializable {

    /*courseUuid
    课程uuid
    actId
    活动ID
    payType
    0 微信 1支付宝
    brireriaPrice
    课程价格
    tradeType
    0 1-jsapi，2-trna，3-natvie
    orderIp
    参与人的IP地址
    remark
    备注
    brireriaNo
    账号ID
    channel
    APP渠道：0 官方 1应用宝 2安智市场 3百度多酷 4豌豆 5 360 6华为 7小米 8friendly扫码支付*/

    public int actId;
    /**
     * payType, tradeType and channel default to 0, which is itself a listed code, so leaving them
     * unset sends that option rather than an empty value.
     */
    public int payType;
    public int brireriaPrice;
    public int tradeType;
    public String courseUuid;
    public String orderIp;
    public String remark;
    public String brireriaNo;
    public int channel;

}
