/*
 * Runs on the dialog's handler after a failed submit, showing a short Toast of a failure prefix
 * and the result's message with the activity as context.
 */
package com.lornelio.view;

import android.widget.Toast;

import com.lornelio.api.content.CommentResult;

class JokeCommentFailRunnable implements Runnable {
	final JokeCommentThread task;
	private final CommentResult dto;
	JokeCommentFailRunnable(JokeCommentThread task,CommentResult dto) {
		this.task = task;
		this.dto = dto;
	}
   

	@Override
	public void run() {
		  Toast.makeText(task.dialog.activity, "评论失败"+dto.getMessage(), Toast.LENGTH_SHORT).show();
	}
 
}
