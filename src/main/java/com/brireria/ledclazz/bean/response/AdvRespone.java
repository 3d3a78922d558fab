/*
 * Response wrapper whose only content is the advertisement list, filled by deserialization.
 */
package com.brireria.ledclazz.bean.response;

import com.brireria.ledclazz.bean.AdvBean;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 广告位的响应类
 */
public class AdvRespone implements Serializable {
    /**
     * list 广告列表
     */
    private List<AdvBean> list;

    public List<AdvBean> getList() {
        return list;
    }
}
