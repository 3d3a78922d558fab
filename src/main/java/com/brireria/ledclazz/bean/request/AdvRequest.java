/*
 * Request body for the home page advertisements, holding one public field, tCode, which stays null
 * until set.
 */
package com.brireria.ledclazz.bean.request;

import java.io.Serializable;

/**
 * @描述 首页广告的请求类
 */
public class AdvRequest implements Serializable {
    public String tCode;

}
