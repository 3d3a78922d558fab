/*
 * One page of course comments, with the total count across all pages and a hasNext flag for
 * paging.
 */
package com.brireria.ledclazz.bean.response;

import com.brireria.ledclazz.bean.CommentBean;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 课程评论列表的响应类
 */
public class CommentRespone implements Serializable {
    /**
     * list 评论列表
     * totalCount 评论总数
     * hasNext 是否有下一页
     */
    private List<CommentBean> list;
    /**
     * Counts every comment, not just the ones in this page's list.
     */
    private int totalCount;
    private boolean hasNext;

    public List<CommentBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isHasNext() {
        return hasNext;
    }
}
