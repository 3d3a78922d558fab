/*
 * Serializable data holder for one course discussion-area post or comment, with a plain getter and
 * setter for every field and no logic of its own. It carries the author's id, avatar and nickname,
 * a parallel group of good-prefixed fields with their own comment id, user id, avatar, nickname
 * and content, the title and body, reward and tag settings, and int counters. Fields sit in
 * several groups between the accessors, so some are declared below the methods that use them.
 */
package com.brireria.ledclazz.bean;

import java.io.Serializable;

/**
 * 课程讨论区评论
 */
public class CommentBean implements Serializable {

	private String content;// 内容
	private String courseId;// 课程CourseID
	private String courseName;// 课程名称
	/**
	 * First of the good-prefixed fields; goodCommentId, goodUserImg, goodNickname and goodContent
	 * are declared elsewhere in the class but belong to the same group.
	 */
	private String goodUserId;
	private String goodContent;

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	/**
	 * Times are kept as plain strings; this class does no parsing or formatting.
	 */
	private String createTime;//发表时间
	private String updateTime;
	private String userId;//发表人的Id
	private String userImg;//发表人的头像
	private String nickname;//发表人的呢称
	private String goodCommentId;

	public String getGoodCommentId() {
		return goodCommentId;
	}

	public void setGoodCommentId(String goodCommentId) {
		this.goodCommentId = goodCommentId;
	}

	public String getGoodUserId() {
		return goodUserId;
	}

	public void setGoodUserId(String goodUserId) {
		this.goodUserId = goodUserId;
	}

	public String getGoodUserImg() {
		return goodUserImg;
	}

	public void setGoodUserImg(String goodUserImg) {
		this.goodUserImg = goodUserImg;
	}

	public String getGoodNickname() {
		return goodNickname;
	}

	public void setGoodNickname(String goodNickname) {
		this.goodNickname = goodNickname;
	}

	public String getGoodContent() {
		return goodContent;
	}

	public void setGoodContent(String goodContent) {
		this.goodContent = goodContent;
	}

	/**
	 * Declared after its accessors, which Java allows because fields are visible throughout the
	 * class body.
	 */
	private String goodUserImg;

	private String goodNickname;

	/**
	 * The int fields default to 0 when never set, while the String fields default to null.
	 */
	private int qualityScore;
	/**
	 * Unlike the String flags isReward, isTags and isCourse, this flag is an int, and the class
	 * fixes no meaning for its values.
	 */
	private int isGood;
	private String isReward;//是否悬赏
	private int rewardIntegral;//悬赏的积分
	/**
	 * 是否标签
	 */
	private String isTags;
	private String tagsName;//标签的值
	private String isCourse;
	/**
	 * Numeric identifier, separate from the String courseId and goodCommentId.
	 */
	private int id;
	/**
	 * The accessors keep this spelling, getStautsId and setStautsId, so callers must use it too.
	 */
	private int stautsId;
	private String title;
	/**
	 * 点赞数
	 */
	private int admireAcount;
	/**
	 * Plain int with no bounds check; the setter stores any value, negatives included.
	 */
	private int readAcount;
	/**
	 * 评论数
	 */
	private int commentAcount;
	/**
	 * 关注数
	 */
	private int attentionAcount;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStautsId() {
		return stautsId;
	}

	public void setStautsId(int stautsId) {
		this.stautsId = stautsId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserImg() {
		return userImg;
	}

	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getAdmireAcount() {
		return admireAcount;
	}

	public void setAdmireAcount(int admireAcount) {
		this.admireAcount = admireAcount;
	}

	public int getCommentAcount() {
		return commentAcount;
	}

	public void setCommentAcount(int commentAcount) {
		this.commentAcount = commentAcount;
	}

	public int getReadAcount() {
		return readAcount;
	}

	public void setReadAcount(int readAcount) {
		this.readAcount = readAcount;
	}

	public int getQualityScore() {
		return qualityScore;
	}

	public void setQualityScore(int qualityScore) {
		this.qualityScore = qualityScore;
	}

	public int getAttentionAcount() {
		return attentionAcount;
	}

	public void setAttentionAcount(int attentionAcount) {
		this.attentionAcount = attentionAcount;
	}

	public String getIsReward() {
		return isReward;
	}

	public void setIsReward(String isReward) {
		this.isReward = isReward;
	}

	public int getRewardIntegral() {
		return rewardIntegral;
	}

	public void setRewardIntegral(int rewardIntegral) {
		this.rewardIntegral = rewardIntegral;
	}

	public String getIsTags() {
		return isTags;
	}

	public void setIsTags(String isTags) {
		this.isTags = isTags;
	}

	public String getTagsName() {
		return tagsName;
	}

	public void setTagsName(String tagsName) {
		this.tagsName = tagsName;
	}

	public String getIsCourse() {
		return isCourse;
	}

	public void setIsCourse(String isCourse) {
		this.isCourse = isCourse;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	/**
	 * Returns the raw int; callers decide what each value means.
	 */
	public int getIsGood() {
		return isGood;
	}

	public void setIsGood(int isGood) {
		this.isGood = isGood;
	}

}
