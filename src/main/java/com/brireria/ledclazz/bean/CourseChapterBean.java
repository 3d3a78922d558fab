/*
 * Serializable holder for one course chapter: its name, UUID and index, course details and its
 * list of lesson items. Reading the list through getPeriodsList stamps each item with this
 * chapter's UUID, the course logo, name and UUID, and a lesson number, so the items get those
 * values only when that getter runs.
 */
package com.brireria.ledclazz.bean;

import java.io.Serializable;
import java.util.List;

public class CourseChapterBean implements Serializable {
	private String chapterName;
	private String chapterUuid;
	/**
	 * 章节下面的课时的列表
	 */
	private List<ChapterItem> periodsList;

	private String courseLogo;

	private String courseName;
	
	private String courseUuid;
	
	//章节编号
	private int chapterIndex;


	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public String getChapterUuid() {
		return chapterUuid;
	}

	public void setChapterUuid(String chapterUuid) {
		this.chapterUuid = chapterUuid;
	}

	public List<ChapterItem> getPeriodsList() {
		// A null or empty list is returned as is, with nothing stamped.
		if(periodsList != null&&periodsList.size()>0){
			int size = periodsList.size();
			for(int i = 0;i <size;i++){
				ChapterItem chapterItem = periodsList.get(i);
				chapterItem.setChapterUuid(chapterUuid);
				chapterItem.setClazzImageUrl(courseLogo);
				chapterItem.setCourseName(courseName);
				chapterItem.setCourseUuid(courseUuid);
				// Numbers are one-based within the chapter: with chapterIndex 2, the third item
				// gets "2.3". Each call overwrites earlier values, so changing chapterIndex and
				// reading again renumbers every item.
				chapterItem.setPeriodIndex(chapterIndex+"."+(i+1));
			}
		}
		// The same list instance is returned, so the items were changed in place.
		return periodsList;
	}

	public void setCourseLogo(String courseLogo) {
		this.courseLogo = courseLogo;
	}

	public String getCourseLogo() {
		return courseLogo;
	}

	public void setPeriodsList(List<ChapterItem> periodsList) {
		this.periodsList = periodsList;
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
	 * @return the chapterIndex
	 */
	public int getChapterIndex() {
		return chapterIndex;
	}

	/**
	 * @param chapterIndex
	 *            the chapterIndex to set
	 */
	public void setChapterIndex(int chapterIndex) {
		this.chapterIndex = chapterIndex;
	}
}
