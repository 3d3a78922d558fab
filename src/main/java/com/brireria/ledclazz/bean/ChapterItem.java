/*
 * Serializable data holder for one lesson within a course chapter, with fields for both video and
 * document content. The chapter UUID, course image URL, course name, course UUID and lesson number
 * are overwritten by CourseChapterBean.getPeriodsList from the owning chapter every time that list
 * is read.
 */
package com.brireria.ledclazz.bean;

import java.io.Serializable;

public class ChapterItem implements Serializable {
	/**
	 * Filled from the owning chapter's course name by CourseChapterBean.getPeriodsList.
	 */
	private String courseName;
	/**
	 * 是否免费
	 */
	private String isFree;
	/**
	 * 章节UUID
	 */
	private String chapterUuid;
	/**
	 * 课时UUID
	 */
	private String periodUuid;
	/**
	 * 课时名称
	 */
	private String periodName;
	/**
	 * 课程UUID
	 */
	private String courseUuid;
	/**
	 * 是否为视频
	 */
	private String isVideo;
	/**
	 * 保利威视频ID
	 */
	private String vId;
	/**
	 * 是否为文档
	 */
	private String isDoc;
	/**
	 * 视频时长
	 */
	private String vLength;
	/**
	 * 文档名
	 */
	private String docName;
	/**
	 * 文档链接
	 */
	private String docUrl;
	/**
	 * Holds the course logo URL that CourseChapterBean.getPeriodsList copies in, the same for
	 * every lesson of a course.
	 */
	private String clazzImageUrl;

	/**
	 * 课时编号
	 */
	private String periodIndex;

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getDocUrl() {
		return docUrl;
	}

	public void setDocUrl(String docUrl) {
		this.docUrl = docUrl;
	}

	public String getIsDoc() {
		return isDoc;
	}

	public void setIsDoc(String isDoc) {
		this.isDoc = isDoc;
	}

	public String getIsFree() {
		return isFree;
	}

	public void setIsFree(String isFree) {
		this.isFree = isFree;
	}

	public String getIsVideo() {
		return isVideo;
	}

	public void setIsVideo(String isVideo) {
		this.isVideo = isVideo;
	}

	public String getPeriodName() {
		return periodName;
	}

	public void setPeriodName(String periodName) {
		this.periodName = periodName;
	}

	public String getPeriodUuid() {
		return periodUuid;
	}

	public void setPeriodUuid(String periodUuid) {
		this.periodUuid = periodUuid;
	}

	public String getvId() {
		return vId;
	}

	public void setvId(String vId) {
		this.vId = vId;
	}

	public String getvLength() {
		return vLength;
	}

	public void setvLength(String vLength) {
		this.vLength = vLength;
	}

	public String getChapterUuid() {
		return chapterUuid;
	}

	public void setChapterUuid(String chapterUuid) {
		this.chapterUuid = chapterUuid;
	}

	public String getClazzImageUrl() {
		return clazzImageUrl;
	}

	public void setClazzImageUrl(String clazzImageUrl) {
		this.clazzImageUrl = clazzImageUrl;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getCourseUuid() {
		return courseUuid;
	}

	public void setCourseUuid(String courseUuid) {
		this.courseUuid = courseUuid;
	}

	/**
	 * After CourseChapterBean.getPeriodsList has run, holds chapterIndex, a dot and the one-based
	 * position, for example "3.2" for the second lesson of chapter 3; null before that unless set
	 * directly.
	 */
	public String getPeriodIndex() {
		return periodIndex;
	}

	public void setPeriodIndex(String periodIndex) {
		this.periodIndex = periodIndex;
	}

}
