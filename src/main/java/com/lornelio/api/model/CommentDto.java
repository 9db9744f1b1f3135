/*
 * Holds one comment and fills it either field by field through setters or in one pass from a JSON
 * object with loadFromJson. loadFromJson reads seven keys and leaves the like counts, the product
 * fields and nickName at whatever they held before, so on a freshly built object those stay 0 or
 * null. No setter checks its value, so any string or int passed in is stored as given.
 */
package com.lornelio.api.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDto implements Serializable {
	/**
	 * Placeholder until setAddTime or loadFromJson replaces it; unlike HumorDto, no setter in this
	 * class trims the value to 19 characters.
	 */
	private String addTime = "0000-00-00 00:00:00";
	private String content;
	private String shortContent;
	private int commentId;
	private int contentId = 0;
	private int likeNum;
	private int notLikeNum;
	private int productId = 0;
	private String productName;
	private int userId = 0;
	private String nickName;
	private String userName;

	public CommentDto() {
	}
	
	public String getAddTime() {
		return addTime;
	}
	public void setContentId(int contentId) {
		this.contentId = contentId;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	/**
	 * Each getInt or getString throws JSONException when its key is missing or cannot be
	 * converted, and fields are assigned in order, so a failure partway leaves the earlier fields
	 * already overwritten.
	 */
	public void loadFromJson(JSONObject jsonObj) throws JSONException {
		commentId = jsonObj.getInt("comment_id");
		// The comment's contentId comes from the key humor_id, the same key HumorDto reads for its
		// id and contentId.
		contentId = jsonObj.getInt("humor_id");
		userId = jsonObj.getInt("user_id");
		userName = jsonObj.getString("user_name");
		content = jsonObj.getString("comment_content");
		addTime = jsonObj.getString("date_added");
		shortContent = jsonObj.getString("short_content"); 
	}

	public String getContent() {
		return content;
	}

	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getContentId() {
		return contentId;
	}

	public void setLikeNum(int likeNum) {
		this.likeNum = likeNum;
	}

	public void setShortContent(String shortContent) {
		this.shortContent = shortContent;
	}
	
	public String getShortContent()
	{
		return shortContent;
	}

	public void setNotLikeNum(int notLikeNum) {
		this.notLikeNum = notLikeNum;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getCommentId() {
		return commentId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getLikeNum() {
		return likeNum;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickName() {
		return nickName;
	}

	public int getNotLikeNum() {
		return notLikeNum;
	}

	public int getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * The shortContent value is printed under the label contentTitle.
	 */
	public String toString() {
		return "CommentDTO [" + "id=" + commentId + ", productId=" + productId
				+ ", productName=" + productName + ", userId=" + userId
				+ ", userName=" + userName + ", nickName=" + nickName
				+ ", content=" + content + ", contentId=" + contentId
				+ ", contentTitle=" + shortContent
				+ ", likeNum=" + likeNum + ", notLikeNum=" + notLikeNum
				+ ", addTime=" + addTime
				+ "]";
	}

}
