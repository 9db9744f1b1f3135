/*
 * Posted by UserCommentThread to the adapter's handler, so onPageLoaded receives the response on
 * that handler's thread.
 */
package com.lornelio.view;

import com.lornelio.api.content.UserCommentListResponse;

class UserCommentTask implements Runnable {
	final UserCommentThread thread;
	private final UserCommentListResponse response;

	UserCommentTask(UserCommentThread thread, UserCommentListResponse response) {
		this.thread = thread;
		this.response = response;
	}

	@Override
	public void run() {
		thread.adapter.onPageLoaded(response);
	}
}
