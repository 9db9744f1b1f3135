/*
 * Serializable record of one joke entry, holding its title, content, author, counters and per-user
 * action flags. The counters start at 0, and the update time starts at the same placeholder text
 * used elsewhere for an unset time.
 */
package com.lornelio;

import java.io.Serializable;

public class RecordInfo implements Serializable {
	public String jokeTitle;

	public int humorId;
	public String jokeContent;
	public String content;
	public String userName;
	private int pageNo = 0;
	private int likeNum = 0;
	private int notLikeNum = 0;
	private int flag = 0;
	private int extraFlag;
	private String updateTime = "0000-00-00 00:00:00";
	private int commentNum=0;
	public boolean  favorited;
	public boolean  liked;
	public boolean  shared;
	public boolean  collected;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	
	

	/**
	 * Keeps at most the first 19 characters, the length of yyyy-MM-dd HH:mm:ss, so anything after
	 * the seconds is dropped. A null or shorter string is stored as given.
	 */
	public void setUpdateTime(String updateTime) {
		if(updateTime!=null&&updateTime.length()>=19){
			updateTime=updateTime.substring(0, 19);
		}
		this.updateTime = updateTime;
	}
	
	

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setLikeNum(int likeNum) {
		this.likeNum = likeNum;
	}

	public int getLikeNum() {
		return likeNum;
	}

	public void setNotLikeNum(int notLikeNum) {
		this.notLikeNum = notLikeNum;
	}

	public int getNotLikeNum() {
		return notLikeNum;
	}

}
