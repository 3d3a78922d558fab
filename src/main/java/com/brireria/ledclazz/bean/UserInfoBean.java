/*
 * Read-only, Serializable user profile: avatar, nickname, sex, job and company, contact details,
 * and a location from country down to area.
 */
package com.brireria.ledclazz.bean;

import java.io.Serializable;

/**
 * @描述 用户基本信息
 */
public class UserInfoBean implements Serializable {
    /**
     * headImgUrl 头像
     * nickName 昵称
     * sex 性别 1女, 其他非空为男, 空为保密
     * position 职位
     * company 公司
     * email 邮箱
     * mobile 手机号
     * country 国家
     * province 省
     * city 市
     * area 区
     */
    private String headImgUrl;
    private String nickName;
    private String sex;
    private String position;
    private String company;
    private String email;
    private String mobile;
    private String country;
    private String province;
    private String city;
    private String area;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Kept as text: by the field comment, "1" is female and "2", like any other non-empty value,
     * is male.
     */
    public String getSex() {
        return sex;
    }

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * country, province, city and area form the address from the largest unit to the smallest.
     */
    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }
}
