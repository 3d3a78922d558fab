/*
 * Holds one course card inside a recommended zone: name, logo, prices, free flag, learner count,
 * account and course ids, and the zone it belongs to. Its getters and setters only store and
 * return the fields, with no parsing or checks.
 */
package com.brireria.ledclazz.bean;

import java.io.Serializable;

/**
 * @描述 推荐区课程实体对象
 */
public class ZoneClazzBean implements Serializable {

    /**
     * isFree 是否免费, 0免费, 1 收费
     * courseName 课程名称
     * orgPrice 原价
     * fabPrice 广告价
     * courseLogo  课程logo
     * zoneId  推荐区ID
     * studyCount 学习人数
     * brireriaNo  账号ID
     * courseUuid  课程ID
     */
    private String isFree;
    private String courseName;
    /**
     * Both prices stay Strings exactly as received, so any arithmetic or comparison needs explicit
     * parsing first.
     */
    private String orgPrice;
    private String fabPrice;
    private String courseLogo;
    /**
     * studyCount is an int and reads 0 when no value was set.
     */
    private int studyCount;
    private String brireriaNo;
    private String courseUuid;
    /**
     * zoneId repeats the enclosing ZoneBean's id on each course, so a single card can be traced to
     * its zone on its own.
     */
    private String zoneId;

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getOrgPrice() {
        return orgPrice;
    }

    public void setOrgPrice(String orgPrice) {
        this.orgPrice = orgPrice;
    }

    public String getFabPrice() {
        return fabPrice;
    }

    public void setFabPrice(String fabPrice) {
        this.fabPrice = fabPrice;
    }

    public String getCourseLogo() {
        return courseLogo;
    }

    public void setCourseLogo(String courseLogo) {
        this.courseLogo = courseLogo;
    }

    public String getBrireriaNo() {
        return brireriaNo;
    }

    public void setBrireriaNo(String brireriaNo) {
        this.brireriaNo = brireriaNo;
    }

    public String getCourseUuid() {
        return courseUuid;
    }

    public void setCourseUuid(String courseUuid) {
        this.courseUuid = courseUuid;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }


}
