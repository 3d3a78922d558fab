/*
 * Holds one course in the user's own course list, with its identifiers, display name, logo and two
 * status flags, exposed through plain getters and setters with no checks or derived values. Each
 * getter returns the stored field as is, so any field never set comes back null.
 */
package com.brireria.ledclazz.bean;

import java.io.Serializable;

/**
 * @描述 我的课程
 */
public class MyClazzBean implements Serializable {
    /**
     * courseUuid 课程UUID
     * brireriaNo 账号ID
     * courseName 课程名字
     * courseLogo 课程icon图片
     * isPay 是否付费 0：免费 1：付费
     * isStudy是否是正在学习 0:不是  1：是
     */
    private String courseUuid;
    private String brireriaNo;
    private String courseName;
    private String courseLogo;
    /**
     * Both flags are Strings, not ints, so test them with "1".equals(getIsPay()), which gives
     * false for null instead of throwing.
     */
    private String isPay;
    private String isStudy;

    public String getCourseUuid() {
        return courseUuid;
    }

    public void setCourseUuid(String courseUuid) {
        this.courseUuid = courseUuid;
    }

    public String getBrireriaNo() {
        return brireriaNo;
    }

    public void setBrireriaNo(String brireriaNo) {
        this.brireriaNo = brireriaNo;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseLogo() {
        return courseLogo;
    }

    public void setCourseLogo(String courseLogo) {
        this.courseLogo = courseLogo;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getIsStudy() {
        return isStudy;
    }

    public void setIsStudy(String isStudy) {
        this.isStudy = isStudy;
    }
}
