package com.brireria.ledclazz.bean;

import java.io.Serializable;

/**
 * Course detail. Unlike CategoryClazzBean, fabPrice and orgPrice are doubles here, so a missing
 * price reads as 0.0 rather than null, while isFree stays a string.
 */
public class CourseIntroduceBean implements Serializable {

	private String courseIntroduce;

	private String courseLogo;

	private String courseName;

	private String courseUuid;

	/**
	 * Double prices carry binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
	 * Format them before display and compare with a tolerance.
	 */
	private double fabPrice;

	private String isFree;

	private String brireriaNo;

	private double orgPrice;

	/**
	 * studyCount reads as 0 when it is unset.
	 */
	private int studyCount;


	/**
	 * @return the courseIntroduce
	 */
	public String getCourseIntroduce() {
		return courseIntroduce;
	}

	/**
	 * @param courseIntroduce the courseIntroduce to set
	 */
	public void setCourseIntroduce(String courseIntroduce) {
		this.courseIntroduce = courseIntroduce;
	}

	/**
	 * @return the courseLogo
	 */
	public String getCourseLogo() {
		return courseLogo;
	}

	/**
	 * @param courseLogo the courseLogo to set
	 */
	public void setCourseLogo(String courseLogo) {
		this.courseLogo = courseLogo;
	}

	/**
	 * @return the courseName
	 */
	public String getCourseName() {
		return courseName;
	}

	/**
	 * @param courseName the courseName to set
	 */
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	/**
	 * @return the courseUuid
	 */
	public String getCourseUuid() {
		return courseUuid;
	}

	/**
	 * @param courseUuid the courseUuid to set
	 */
	public void setCourseUuid(String courseUuid) {
		this.courseUuid = courseUuid;
	}

	/**
	 * @return the fabPrice
	 */
	public double getFabPrice() {
		return fabPrice;
	}

	/**
	 * @param fabPrice the fabPrice to set
	 */
	public void setFabPrice(double fabPrice) {
		this.fabPrice = fabPrice;
	}

	/**
	 * @return the isFree
	 */
	public String getIsFree() {
		return isFree;
	}

	/**
	 * @param isFree the isFree to set
	 */
	public void setIsFree(String isFree) {
		this.isFree = isFree;
	}

	/**
	 * @return the brireriaNo
	 */
	public String getBrireriaNo() {
		return brireriaNo;
	}

	/**
	 * @param brireriaNo the brireriaNo to set
	 */
	public void setBrireriaNo(String brireriaNo) {
		this.brireriaNo = brireriaNo;
	}

	/**
	 * @return the orgPrice
	 */
	public double getOrgPrice() {
		return orgPrice;
	}

	/**
	 * @param orgPrice the orgPrice to set
	 */
	public void setOrgPrice(double orgPrice) {
		this.orgPrice = orgPrice;
	}

	/**
	 * @return the studyCount
	 */
	public int getStudyCount() {
		return studyCount;
	}

	/**
	 * @param studyCount the studyCount to set
	 */
	public void setStudyCount(int studyCount) {
		this.studyCount = studyCount;
	}
}
