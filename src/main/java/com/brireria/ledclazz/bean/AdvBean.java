/*
 * Serializable holder of one advertisement's image address and the course it opens, read through
 * getters only.
 */
package com.brireria.ledclazz.bean;

import java.io.Serializable;

/**
 * @描述 广告位中的一条广告
 */
public class AdvBean implements Serializable {
    /**
     * advImg 广告图片地址
     * courseUuid 点击后打开的课程UUID
     */
    private String advImg;
    private String courseUuid;

    public String getAdvImg() {
        return advImg;
    }

    public String getCourseUuid() {
        return courseUuid;
    }
}
