/*
 * Fetches one page of the adapter's user's comments off the UI thread, using userId and pageNo as
 * they are when run starts, and posts the result back as a UserCommentTask.
 */
package com.lornelio.view;

import com.lornelio.api.content.RequestCache;
import com.lornelio.api.content.UserCommentListResponse;

class UserCommentThread extends Thread {
	final UserCommentAdapter adapter;

	UserCommentThread(UserCommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		UserCommentListResponse response = RequestCache.fetchUserComments(adapter.userId,
				UserCommentAdapter.PAGE_SIZE, adapter.pageNo);
		adapter.handler.post(new UserCommentTask(this, response));
	}
}
