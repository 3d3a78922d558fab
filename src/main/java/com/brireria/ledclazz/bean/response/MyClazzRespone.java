/*
 * Wraps the list of the user's courses; unlike the paged replies, it has no hasNext flag.
 */
package com.brireria.ledclazz.bean.response;

import com.brireria.ledclazz.bean.MyClazzBean;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 我的课程的响应类
 */
public class MyClazzRespone implements Serializable {
    /**
     * list 课程列表
     */
    private List<MyClazzBean> list;

    public List<MyClazzBean> getList() {
        return list;
    }
}
