/*
 * Read-only, Serializable order row: number, course name and logo, amount paid, and an integer
 * status whose codes are listed in the field comment.
 */
package com.brireria.ledclazz.bean;

import java.io.Serializable;

/**
 * @描述 订单列表中的一条订单
 */
public class OrderBean implements Serializable {
    /**
     * number 订单号
     * courseName 课程名称
     * courseLogo 课程logo
     * paidPrice 支付金额
     * orderStatus 订单状态 0待付款 1已完成 2已退款 3已关闭 4已撤销 5手工录单 6支付失败 7订单解绑
     */
    private String number;
    private String courseName;
    private String courseLogo;
    private double paidPrice;
    private int orderStatus;

    public String getNumber() {
        return number;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseLogo() {
        return courseLogo;
    }

    /**
     * A double, so values such as 0.1 are not exact and should be formatted before display.
     */
    public double getPaidPrice() {
        return paidPrice;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
