/*
 * Read-only, Serializable holder of a lecturer's avatar, name, position and introduction. With no
 * setters, its fields are filled by deserialization.
 */
package com.brireria.ledclazz.bean;

import java.io.Serializable;

/**
 * @描述 讲师信息
 */
public class LecturerInfoBean implements Serializable {
    /**
     * imgUrl 头像
     * nickName 姓名
     * position 职位
     * introduce 讲师介绍
     */
    private String imgUrl;
    private String nickName;
    private String position;
    private String introduce;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPosition() {
        return position;
    }

    public String getIntroduce() {
        return introduce;
    }
}
