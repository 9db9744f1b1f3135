/*
 * Runs on the dialog's handler after a successful submit: shows the server message, clears and
 * dismisses the dialog, then passes the comment carried in the result to the activity's
 * onCommentAdded.
 */
package com.lornelio.view;

import android.widget.Toast;

import com.lornelio.api.content.CommentResult;

class JokeCommentSuccessRunnable implements Runnable {
	final JokeCommentThread task;
	private final CommentResult dto;
	JokeCommentSuccessRunnable(JokeCommentThread task,CommentResult dto) {
		this.task = task;
		this.dto = dto;
	}
	@Override
	public void run() {
		Toast.makeText(task.dialog.activity, dto.getMessage(), Toast.LENGTH_SHORT).show();
		task.dialog.contentInput.setText("");
		task.dialog.dismiss();
		task.dialog.activity.onCommentAdded(this.dto.getComment());
	}

}
