/*
 * Carries the lesson last studied: its chapter, the lesson's upload uuid and name, and its vcode
 * and vid. The class only stores and returns these Strings, and it appears as the study record
 * inside the course detail response.
 */
package com.brireria.ledclazz.bean;

import java.io.Serializable;

/**
 * @描述 最近一次学习记录的实体类
 */
public class StudyLogBean implements Serializable {

    /**
     * chapterUuid  章节uuid
     * periodsUuid  课时上传uuid
     * periodsName  课时名称
     * vcode  课时code
     * vid  课时id
     */

    private String chapterUuid;
    /**
     * Every field is a String with no default, so any field not supplied stays null and callers
     * need to check it before use.
     */
    private String periodsName;
    private String periodsUuid;
    private String vcode;
    private String vid;

    public String getChapterUuid() {
        return chapterUuid;
    }

    public void setChapterUuid(String chapterUuid) {
        this.chapterUuid = chapterUuid;
    }

    public String getPeriodsName() {
        return periodsName;
    }

    public void setPeriodsName(String periodsName) {
        this.periodsName = periodsName;
    }

    public String getPeriodsUuid() {
        return periodsUuid;
    }

    public void setPeriodsUuid(String periodsUuid) {
        this.periodsUuid = periodsUuid;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
