/*
 * One page of category courses plus hasNext, which tells whether another page can be requested.
 */
package com.brireria.ledclazz.bean.response;

import com.brireria.ledclazz.bean.CategoryClazzBean;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 分类课程列表的响应类
 */
public class CategoryClazzRespone implements Serializable {
    /**
     * list 课程列表
     * hasNext 是否有下一页
     */
    private List<CategoryClazzBean> list;
    /**
     * A boolean field that is never set is false, so a missing value means there is no next page.
     */
    private boolean hasNext;

    public List<CategoryClazzBean> getList() {
        return list;
    }

    public boolean isHasNext() {
        return hasNext;
    }
}
