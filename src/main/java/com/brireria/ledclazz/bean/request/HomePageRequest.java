/*
 * Paging query for the courses of one recommended zone; pageSize and pageCurrent default to 0
 * unless set.
 */
package com.brireria.ledclazz.bean.request;

import java.io.Serializable;

/**
 * @描述: 首页请求参数类
 */
public class HomePageRequest implements Serializable {
    /**
     * zoneId 推荐区ID
     * pageSize  每页条数
     * pageCurrent  页码
     */

    public int pageSize;
    public int pageCurrent;
    public String zoneId;
}
