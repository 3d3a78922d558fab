/*
 * Query for a course category list; parentId stays null and floor stays 0 unless assigned.
 */
package com.brireria.ledclazz.bean.request;

import java.io.Serializable;

/**
 * @描述 课程列表的请求参数
 */
public class CourseListRequest implements Serializable {

    /*
      parentId   父级分类ID 可以为空
      cName   分类名称
      floor  分类层级 0 或1
      */

    public String parentId;
    public String cName;
    public int floor;
}
