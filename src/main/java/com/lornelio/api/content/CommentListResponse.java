/*
 * Holds one page of comments together with the paging numbers the handler copies from the reply,
 * and derives the page count and the next/previous flags from them. hasNextPage relies on
 * getPageCount, so totalItem and pageSize must both be set before either is read.
 */
package com.lornelio.api.content;

import java.util.ArrayList;

import com.lornelio.api.model.CommentDto;

public class CommentListResponse extends BaseResponse {

	protected ArrayList<CommentDto> comments;

	protected int pageNo;
	protected int pageSize;
	protected int totalItem;

	public void setComments(ArrayList<CommentDto> comments) {
		this.comments = comments;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setTotalItem(int totalItem) {
		this.totalItem = totalItem;
	}

	public ArrayList<CommentDto> getComments() {
		return comments;
	}

	public int getPageCount() {
		// Rounds up. For example, 45 items with pageSize 20 give 2.25, so there are 3 pages. With
		// pageSize 0 the division gives infinity and the cast yields Integer.MAX_VALUE, or 0 when
		// totalItem is also 0.
		return (int) Math.ceil(1.0 * totalItem / pageSize);
	}

	public int getPageNo() {
		return pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalItem() {
		return totalItem;
	}

	public boolean hasNextPage() {
		// Pages count from 1, so on page 3 of 3 this is false, and on page 1 hasPreviousPage is
		// false.
		return pageNo < getPageCount();
	}

	public boolean hasPreviousPage() {
		return pageNo > 1;
	}

	@Override
	public String toString() {
		return "GetCommentListResponse [lst=" + comments + ", pn=" + pageNo + ", ps=" + pageSize + ", tn=" + totalItem + ", debugInfo=" + debugInfo + ", msg=" + message + ", result=" + result + ", time="
				+ createdTime + "]";
	}

}
