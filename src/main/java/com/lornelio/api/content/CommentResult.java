/*
 * Adds the comment that ReportApi parses from a successful reply; otherwise it stays null.
 */
package com.lornelio.api.content;

import com.lornelio.api.model.CommentDto;

public class CommentResult extends BaseResponse {
	private CommentDto comment;

	public void setComment(CommentDto comment) {
		this.comment = comment;
	}

	public CommentDto getComment() {
		return comment;
	}
}
