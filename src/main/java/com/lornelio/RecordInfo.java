package com.lornelio;

import java.io.Serializable;

public class RecordInfo implements Serializable {
	public String author;

	public int humorId;
	public String title;
	public String content;
	public String avatar;
	private int pageNo = 0;
	private int commentCount = 0;
	private int likeCount = 0;
	private int flag = 0;
	private int extraFlag;
	private String updateTime = "0000-00-00 00:00:00";
	private int typeId=0;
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

	
	

	public void setUpdateTime(String updateTime) {
		if(updateTime!=null&&updateTime.length()>=19){
			updateTime=updateTime.substring(0, 19);
		}
		this.updateTime = updateTime;
	}
	
	

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getLikeCount() {
		return likeCount;
	}

}
