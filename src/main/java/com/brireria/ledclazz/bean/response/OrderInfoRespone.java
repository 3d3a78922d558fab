/*
 * Holds one order as shown to the user: when it was created, its number, course name and logo,
 * account id, status, payment type and three amounts. Members only store and return values;
 * nothing checks the amounts or derives one from the others.
 */
package com.brireria.ledclazz.bean.response;

import java.io.Serializable;

/*
* @描述 订单信息
* */
public class OrderInfoRespone implements Serializable {
    /**
     * createTime  创建时间（相当于下单时间）
     * orderStatus  订单状态
     * paidPrice 支付金额
     * payType 支付类型
     * payablePrice 应付金额
     * brireriaNo 账号ID
     * courseName 课程名称
     * courseLogo 课程logo
     * number 订单号
     * discountPrice 优惠金额
     */
    private String createTime;
    private String brireriaNo;
    private String courseName;
    private String courseLogo;
    private String number;
    /**
     * The three amounts are doubles that read 0.0 when never set, so an absent amount looks the
     * same as a zero one.
     */
    private double discountPrice;
    /**
     * orderStatus and payType are ints defaulting to 0, so a missing status or type cannot be told
     * apart from code 0; orderStatus is an int here while the order list request sends it as a
     * String.
     */
    private int orderStatus;
    private double paidPrice;
    private int payType;
    private double payablePrice;

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getCourseLogo() {
        return courseLogo;
    }

    public void setCourseLogo(String courseLogo) {
        this.courseLogo = courseLogo;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getPaidPrice() {
        return paidPrice;
    }

    public void setPaidPrice(double paidPrice) {
        this.paidPrice = paidPrice;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }


    public String getBrireriaNo() {
        return brireriaNo;
    }

    public void setBrireriaNo(String brireriaNo) {
        this.brireriaNo = brireriaNo;
    }

    public double getPayablePrice() {
        return payablePrice;
    }

    public void setPayablePrice(double payablePrice) {
        this.payablePrice = payablePrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
