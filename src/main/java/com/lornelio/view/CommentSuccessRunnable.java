/*
 * Runs on the dialog's handler after a successful submit: shows the server message, clears the
 * input, dismisses the dialog, then calls onComplete on the optional ActionCallback.
 */
package com.lornelio.view;

import android.widget.Toast;

import com.lornelio.api.content.CommentResult;

class CommentSuccessRunnable implements Runnable {
	final CommentSubmitThread task;
	private final CommentResult dto;
	CommentSuccessRunnable(CommentSubmitThread task,CommentResult dto) {
		this.task = task;
		this.dto = dto;
	}
	@Override
	public void run() {
		Toast.makeText(task.dialog.context, dto.getMessage(), Toast.LENGTH_SHORT).show();
		task.dialog.contentInput.setText("");
		task.dialog.dismiss();
		// Null when the dialog's context did not implement ActionCallback.
		if(task.dialog.callback != null){
			task.dialog.callback.onComplete();
		}
	}

}
