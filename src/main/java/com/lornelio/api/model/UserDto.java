/*
 * Holds one user's account fields, filled either through the nine-argument constructor, which
 * routes each value through its setter, or by loadFromJson from a JSON object. Only setAddTime
 * trims its input, so the two paths can store addTime differently.
 */
package com.lornelio.api.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDto implements Serializable {
	private String addTime = "0000-00-00 00:00:00";

	private String bio;

	private String email;

	private String avatarUrl;

	private int id;

	private String imei;

	private String nickName;

	private String password;

	private String remark;

	// session Id
	private String sid;

	private String tag;

	/**
	 * Public and never written by the constructor, loadFromJson or any setter here, so it stays 0
	 * unless callers assign it.
	 */
	public int state;

	private String userName;

	public UserDto() {

	}

	/**
	 * bio, remark, avatarUrl and state are not parameters and keep their defaults.
	 */
	public UserDto(int id, String tag, String userName, String nickName,
			String password, String imei, String email, String sid,
			String addTime) {

		setId(id);
		setTag(tag);
		setUserName(userName);
		setNickName(nickName);
		setPassword(password);

		setImei(imei);
		setEmail(email);
		setSid(sid);
		setAddTime(addTime);
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	/**
	 * Reads six keys in order; a missing or unconvertible key throws JSONException after earlier
	 * fields have already changed. tag, nickName, imei, bio, remark, avatarUrl and state are left
	 * as they were.
	 */
	public void loadFromJson(JSONObject jsonObj) throws JSONException {
		id = jsonObj.getInt("id");

		userName = jsonObj.getString("userName");
		password = jsonObj.getString("password");
		email = jsonObj.getString("email");
		sid = jsonObj.getString("sid");
		// Assigned directly, so a long time string is kept whole rather than cut to 19 characters
		// as setAddTime would.
		addTime = jsonObj.getString("addTime");

	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAddTime() {
		return addTime;
	}

	/**
	 * A 21-character time string, for example, is cut to its first 19 characters, while null or
	 * shorter strings are stored unchanged.
	 */
	public void setAddTime(String addTime) {
		if (addTime != null && addTime.length() >= 19) {
			addTime = addTime.substring(0, 19);
		}
		this.addTime = addTime;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getId() {
		return id;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImei() {
		return imei;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSid() {
		return sid;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * bio, remark, avatarUrl and state are not included.
	 */
	public String toString() {
		return "UserDTO [addTime=" + addTime + ", email=" + email + ", id="
				+ id + ", imei=" + imei + ", nickName=" + nickName
				+ ", password=" + password + ", sid=" + sid + ", tag=" + tag
				+ ", userName=" + userName + "]";
	}
}
