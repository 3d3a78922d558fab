/*
 * Describes one recommended zone: its name and id, the courses shown in it as ZoneClazzBean
 * entries, and a course count. All members are plain accessors that store and return references.
 */
package com.brireria.ledclazz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 推荐区的公共实体对象
 */
public class ZoneBean implements Serializable {
    /**
     * cName 推荐区名称
     * zoneId 推荐区ID
     * list 推荐区课程列表
     */
    private String cName;
    private String zoneId;
    private List<ZoneClazzBean> list;
    /**
     * courseCount is stored apart from the list and never derived from it, so it can differ from
     * list.size().
     */
    private int courseCount;//推荐课程数目

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public List<ZoneClazzBean> getList() {
        return list;
    }

    public void setList(List<ZoneClazzBean> list) {
        this.list = list;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }
}
