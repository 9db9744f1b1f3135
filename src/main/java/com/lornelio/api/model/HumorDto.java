/*
 * Holds one humor item with its counts, author, category and attached media, plus a set of public
 * boolean flags. It is filled either by the long constructor, which passes each argument through
 * its setter, or by loadFromJson, which writes the fields straight from a JSON object. Only
 * setAddTime trims its input, so the constructor path stores a trimmed time while loadFromJson
 * stores the raw string. toString builds a bracketed text of the main fields.
 */
package com.lornelio.api.model;

import com.lornelio.api.content.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HumorDto implements Serializable {
	private String addTime = "0000-00-00 00:00:00";

	private String avatar;

	private String tag;

	private String status;

	private String keyword;

	private String contentShort;

	private String title;

	/**
	 * These public flags start false; loadFromJson sets only currentFavorite, so the others change
	 * only when callers write them directly.
	 */
	public boolean currentSupported=false;
	public boolean currentFavorite=false;
	public boolean currentUnsupported=false;
	public boolean expanded=false;
	public boolean voted=false;
	public boolean currentVoted=false;
	public boolean favorited=false;
	public boolean shared=false;
	public boolean collected=false;
	
	private String content;

	private int commentNum = 0;

	private int contentId = 0;

	private int categoryId;

	private String categoryName;

	private int favorites = 0;

	private int id;

	private int likeNum = 0;

	private int notLikeNum = 0;

	private int productId = 0;

	private String productName;

	/**
	 * Starts as an empty list rather than null, so getMedia can be iterated on a fresh object;
	 * setMedia stores the caller's list reference in its place.
	 */
	private List<MediaDto> media = new ArrayList<MediaDto>();

	private int top = 0;

	private int userId = 0;

	private String userName;

	public HumorDto() {

	}

	/**
	 * Every argument goes through its setter, so addTime is trimmed to 19 characters here; avatar,
	 * media and the flags are not parameters and keep their defaults.
	 */
	public HumorDto(int id, int contentId, int productId, String productName,
			int categoryId, String categoryName, int userId, String userName,
			String tag, String title, String keyword, String content,
			String contentShort, int commentNum, int likeNum, int notLikeNum,
			int favorites, String status, int top, String addTime) {

		setId(id);
		setContentId(contentId);
		setProductId(productId);
		setProductName(productName);
		setCategoryId(categoryId);
		setCategoryName(categoryName);
		setUserId(userId);
		setUserName(userName);
		setTag(tag);
		setTitle(title);
		setKeyword(keyword);
		setContent(content);
		setContentShort(contentShort);
		setCommentNum(commentNum);
		setLikeNum(likeNum);
		setNotLikeNum(notLikeNum);
		setFavorites(favorites);
		setStatus(status);
		setTop(top);
		setAddTime(addTime);
	}

	public String getAvatar() {
		return avatar;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setMedia(List<MediaDto> media) {
		this.media = media;
	}

	/**
	 * Keys are read in order and each getInt or getString throws JSONException when its key is
	 * absent or not convertible, leaving fields set before the failure already changed.
	 * categoryName, productName, tag, keyword, contentShort, favorites and top are not read and
	 * keep their previous values.
	 */
	public void loadFromJson(JSONObject jsonObj) throws JSONException {
		id = jsonObj.getInt("humor_id");
		// Both id and contentId take the same humor_id value.
		contentId = jsonObj.getInt("humor_id");
		productId = jsonObj.getInt("productId");

		// The category id comes from the key humor_type.
		categoryId = jsonObj.getInt("humor_type");
		userId = jsonObj.getInt("user_id");
		userName = jsonObj.getString("user_name");
		title = jsonObj.getString("humor_title");
		content = jsonObj.getString("humor_content");
		commentNum = jsonObj.getInt("cmtCount");
		likeNum = jsonObj.getInt("like_num");
		notLikeNum = jsonObj.getInt("unlike_num");
		status = jsonObj.getString("state");
		avatar = jsonObj.getString("avatar");
		// Assigned directly, so this bypasses the 19-character trim in setAddTime.
		addTime = jsonObj.getString("date_added");
		// The raw string is handed to TextUtil.safeParseBoolean with false as the fallback, but
		// getString itself still throws if the key is absent.
		currentFavorite = TextUtil.safeParseBoolean(jsonObj.getString("currentFavorite"),false);

	}

	public String getAddTime() {
		return addTime;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	/**
	 * A 21-character value ending in ".0" after the seconds loses those last two characters; null
	 * and strings shorter than 19 are stored unchanged.
	 */
	public void setAddTime(String addTime) {
		// keep only "yyyy-MM-dd HH:mm:ss"
		if (addTime != null && addTime.length() >= 19) {
			addTime = addTime.substring(0, 19);
		}

		this.addTime = addTime;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFavorites(int favorites) {
		this.favorites = favorites;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setContentShort(String contentShort) {
		this.contentShort = contentShort;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setLikeNum(int likeNum) {
		this.likeNum = likeNum;
	}

	public int getContentId() {
		return contentId;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setNotLikeNum(int notLikeNum) {
		this.notLikeNum = notLikeNum;
	}

	public String getContentShort() {
		return contentShort;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getFavorites() {
		return favorites;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getId() {
		return id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getLikeNum() {
		return likeNum;
	}

	public String getTag() {
		return tag;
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

	/**
	 * Returns the stored list itself, so additions made through it change this object's media.
	 */
	public List<MediaDto> getMedia() {
		return media;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public int getTop() {
		return top;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String toString() {

		StringBuilder buf = new StringBuilder();
		// Appending getClass() writes "class " followed by the fully qualified name; avatar, tag,
		// media and the boolean flags are left out of the text.
		buf.append(this.getClass()).append("(");
		buf.append("[id=").append(id).append("]");
		buf.append("[contentId=").append(contentId).append("]");
		buf.append("[productId=").append(productId).append("]");
		buf.append("[productName=").append(productName).append("]");
		buf.append("[categoryId=").append(categoryId).append("]");
		buf.append("[categoryName=").append(categoryName).append("]");
		buf.append("[userId=").append(userId).append("]");
		buf.append("[userName=").append(userName).append("]");

		buf.append("[title=").append(title).append("]");
		buf.append("[keyword=").append(keyword).append("]");
		buf.append("[content=").append(content).append("]");
		buf.append("[contentShort=").append(contentShort).append("]");

		buf.append("[commentNum=").append(commentNum).append("]");
		buf.append("[likeNum=").append(likeNum).append("]");
		buf.append("[notLikeNum=").append(notLikeNum).append("]");
		buf.append("[favorites=").append(favorites).append("]");
		buf.append("[status=").append(status).append("]");
		buf.append("[top=").append(top).append("]");

		buf.append("[addTime=").append(addTime).append("]");

		buf.append(")");

		return buf.toString();
	}

}
