package com.brireria.ledclazz.bean;

import java.io.Serializable;

/**
 * Course summary for a category list. Prices and isFree are kept as strings here, while
 * CourseIntroduceBean holds prices as doubles, so converting between the two needs parsing.
 */
public class CategoryClazzBean implements Serializable {

	private String courseLogo;

	private String courseName;

	private String courseUuid;

	private String fabPrice;

	/**
	 * isFree is a string, not a boolean, and its values are not checked here.
	 */
	private String isFree;

	private String orgPrice;

	private String brireriaNo;

	/**
	 * studyCount is a primitive int, so an absent value reads as 0 rather than null.
	 */
	private int studyCount;

	private String courseIntroduce;


	/**
	 * @return the courseLogo
	 */
	public String getCourseLogo() {
		return courseLogo;
	}

	/**
	 * @param courseLogo
	 *            the courseLogo to set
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
	 * @param courseName
	 *            the courseName to set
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
	 * @param courseUuid
	 *            the courseUuid to set
	 */
	public void setCourseUuid(String courseUuid) {
		this.courseUuid = courseUuid;
	}

	/**
	 * @return the fabPrice
	 */
	public String getFabPrice() {
		return fabPrice;
	}

	/**
	 * @param fabPrice
	 *            the fabPrice to set
	 */
	public void setFabPrice(String fabPrice) {
		this.fabPrice = fabPrice;
	}

	/**
	 * @return the isFree
	 */
	public String getIsFree() {
		return isFree;
	}

	/**
	 * @param isFree
	 *            the isFree to set
	 */
	public void setIsFree(String isFree) {
		this.isFree = isFree;
	}

	/**
	 * @return the orgPrice
	 */
	public String getOrgPrice() {
		return orgPrice;
	}

	/**
	 * @param orgPrice
	 *            the orgPrice to set
	 */
	public void setOrgPrice(String orgPrice) {
		this.orgPrice = orgPrice;
	}

	/**
	 * @return the brireriaNo
	 */
	public String getBrireriaNo() {
		return brireriaNo;
	}

	/**
	 * @param brireriaNo
	 *            the brireriaNo to set
	 */
	public void setBrireriaNo(String brireriaNo) {
		this.brireriaNo = brireriaNo;
	}

	/**
	 * @return the studyCount
	 */
	public int getStudyCount() {
		return studyCount;
	}

	/**
	 * @param studyCount
	 *            the studyCount to set
	 */
	public void setStudyCount(int studyCount) {
		this.studyCount = studyCount;
	}

	/**
	 * @return the courseIntroduce
	 */
	public String getCourseIntroduce() {
		return courseIntroduce;
	}

	/**
	 * @param courseIntroduce
	 *            the courseIntroduce to set
	 */
	public void setCourseIntroduce(String courseIntroduce) {
		this.courseIntroduce = courseIntroduce;
	}





}
