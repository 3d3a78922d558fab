/*
 * Bundles the data for a course's detail page: the course summary, the lecturer, the chapter list,
 * pay and study flags, and the last study record. The chapter getter is the only non-trivial
 * member: on each call it copies the summary's logo, name and uuid into every chapter and numbers
 * them, so chapters are only complete when read through it after the summary has been set.
 */
package com.brireria.ledclazz.bean.response;

import com.brireria.ledclazz.bean.CourseChapterBean;
import com.brireria.ledclazz.bean.CourseIntroduceBean;
import com.brireria.ledclazz.bean.LecturerInfoBean;
import com.brireria.ledclazz.bean.StudyLogBean;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 课程详请的响应内容
 */
public class CourseDetailInfoRespone implements Serializable {
    /**
     * courseChapterApiDTO  课程章节列表的实体类
     * courseInfoApiDTO   课程概要实体类
     * lecturerInfoApiDTO  讲师信息
     * isPay 是否付费 0：免费 1：付费
     * isStudy是否是正在学习 0:不是  1：是
     * studyLogApiDTO 学习记录
     */

    private CourseIntroduceBean courseInfoApiDTO;
    private LecturerInfoBean lecturerInfoApiDTO;
    private List<CourseChapterBean> courseChapterApiDTO;
    private String isPay;
    private String isStudy;
    private StudyLogBean studyLogApiDTO;

    /**
     * Mutates the stored beans in place rather than copying them, so the list passed to the setter
     * is changed too; repeated calls overwrite the fields with the same values. A null or empty
     * list is returned unchanged.
     */
    public List<CourseChapterBean> getCourseChapterApiDTO() {
        if (courseChapterApiDTO != null && !courseChapterApiDTO.isEmpty()) {
            int size = courseChapterApiDTO.size();
            for (int i = 0; i < size; i++) {
                CourseChapterBean bean = courseChapterApiDTO.get(i);
                // Without a summary, chapters keep whatever course fields they already had and are
                // only numbered.
                if (courseInfoApiDTO != null) {
                    bean.setCourseLogo(courseInfoApiDTO.getCourseLogo());
                    bean.setCourseName(courseInfoApiDTO.getCourseName());
                    bean.setCourseUuid(courseInfoApiDTO.getCourseUuid());
                }
                // Numbering is 1-based by list position: a list of three chapters gets indexes 1,
                // 2 and 3.
                bean.setChapterIndex(i + 1);
            }
        }
        return courseChapterApiDTO;
    }

    public void setCourseChapterApiDTO(List<CourseChapterBean> courseChapterApiDTO) {
        this.courseChapterApiDTO = courseChapterApiDTO;
    }

    public CourseIntroduceBean getCourseInfoApiDTO() {
        return courseInfoApiDTO;
    }

    public void setCourseInfoApiDTO(CourseIntroduceBean courseInfoApiDTO) {
        this.courseInfoApiDTO = courseInfoApiDTO;
    }

    public LecturerInfoBean getLecturerInfoApiDTO() {
        return lecturerInfoApiDTO;
    }

    public void setLecturerInfoApiDTO(LecturerInfoBean lecturerInfoApiDTO) {
        this.lecturerInfoApiDTO = lecturerInfoApiDTO;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getIsStudy() {
        return isStudy;
    }

    public void setIsStudy(String isStudy) {
        this.isStudy = isStudy;
    }

    public StudyLogBean getStudyLogApiDTO() {
        return studyLogApiDTO;
    }

    public void setStudyLogApiDTO(StudyLogBean studyLogApiDTO) {
        this.studyLogApiDTO = studyLogApiDTO;
    }
}
