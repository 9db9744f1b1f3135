/*
 * Worker for one load of JokeContentActivity: it reads the activity's ids, humor and pageNo as
 * they are when run starts, fetches, and hands both results back through the activity's handler as
 * a JokeContentTask.
 */
package com.lornelio.view;

import com.lornelio.api.content.CommentListResponse;
import com.lornelio.api.content.RequestCache;
import com.lornelio.api.model.HumorDto;

/**
 * Loads the joke when the screen has none, then the next page of its comments.
 */
class JokeContentThread extends Thread {
	final JokeContentActivity activity;

	JokeContentThread(JokeContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HumorDto story = null;
		// The story is loaded only while the activity has none, so on later pages story stays null
		// and onPageLoaded keeps the joke already shown.
		if (activity.humor == null) {
			story = ContentCache.loadContent(activity.productId, activity.storyId, 0);
		}
		CommentListResponse response = RequestCache.fetchContentComments(activity.productId,
				activity.storyId, JokeContentActivity.PAGE_SIZE, activity.pageNo);
		activity.handler.post(new JokeContentTask(this, story, response));
	}
}
