/*
 * Parameters for a detailed course search, set directly on public fields with no accessors.
 */
package com.brireria.ledclazz.bean.request;

import java.io.Serializable;

/**
 * @描述 课程详细搜索的请求参数
 */
public class CategoryRequest implements Serializable {
    /**
     * oneName 类型名称
     * twoName 子类型名称 可以为空
     * lecturerName 老师名称
     * courseName  课程名称
     * pageSize  当前显示条数
     * pageCurrent  当前页
     */

    public String oneName;
    public String twoName;
    public String lecturerName;
    public String courseName;
    /**
     * pageSize and pageCurrent are ints, so both are sent as 0 if left unset.
     */
    public int pageSize;
    public int pageCurrent;
    public String courseUuid;
}
