/*
 * Holds one course category node: its name, id, level, parent id and a list of second-level
 * CourseCategoryBean children, through plain accessors that store and return references.
 */
package com.brireria.ledclazz.bean.response;

import com.brireria.ledclazz.bean.CourseCategoryBean;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 课程列表的响应类
 */
public class CourseCategoryRespone implements Serializable {
    /**
     * floor 当前第几级
     * categoryUuid 分类ID
     * parentId 父级ID
     * cName 分类名称
     * twoList 二级列表
     */
    private String cName;
    private String categoryUuid;
    private int floor;
    private String parentId;
    /**
     * The setter and getter pass the list reference through without copying, so changes a caller
     * makes through it show up here too; it is null if never set.
     */
    private List<CourseCategoryBean> twoList;

    /**
     * Named getcName rather than getCName so that JavaBeans-style property naming derives cName
     * from it, matching the field.
     */
    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getCategoryUuid() {
        return categoryUuid;
    }

    public void setCategoryUuid(String categoryUuid) {
        this.categoryUuid = categoryUuid;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public List<CourseCategoryBean> getTwoList() {
        return twoList;
    }

    public void setTwoList(List<CourseCategoryBean> twoList) {
        this.twoList = twoList;
    }
}
