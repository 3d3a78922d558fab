/*
 * Identifies the course, lesson and account whose permission code is requested; all three Strings
 * start null.
 */
package com.brireria.ledclazz.bean.request;

import java.io.Serializable;

/**
 * @描述 课程权限码请求参数
 */
public class CoursePermissCodeRequest implements Serializable {
    public String courseUuid;
    public String periodUuid;
    public String brireriaNo;
}
