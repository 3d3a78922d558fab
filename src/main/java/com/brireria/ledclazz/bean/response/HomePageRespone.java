/*
 * Home page reply carrying the list of recommendation zones, each one a ZoneBean.
 */
package com.brireria.ledclazz.bean.response;

import com.brireria.ledclazz.bean.ZoneBean;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 首页推荐区的响应类
 */
public class HomePageRespone implements Serializable {
    /**
     * list 推荐区列表
     */
    private List<ZoneBean> list;

    public List<ZoneBean> getList() {
        return list;
    }
}
