/*
 * Serializable holder of one category's name; the field has no setter, so it is filled by
 * deserialization.
 */
package com.brireria.ledclazz.bean;

import java.io.Serializable;

/**
 * @描述 二级课程分类
 */
public class CourseCategoryBean implements Serializable {
    /**
     * cName 分类名称
     */
    private String cName;

    public String getcName() {
        return cName;
    }
}
