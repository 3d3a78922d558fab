/*
 * Paging parameters for fetching a course's comments; the unset ints default to 0 and courseId to
 * null.
 */
package com.brireria.ledclazz.bean.request;

import java.io.Serializable;

/**
 * @描述 获取评论
 */
public class CommentRequest implements Serializable {
    //pageSize 每页条数
    //pageCurrent当前页
    //courseId  课程Id
    public int pageSize;
    public int pageCurrent;
    public String courseId;

}
