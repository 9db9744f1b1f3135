/*
 * Holds a JokeContentThread's story and comment page so that, posted to the activity's handler,
 * onPageLoaded receives both together on that handler's thread.
 */
package com.lornelio.view;

import com.lornelio.api.content.CommentListResponse;
import com.lornelio.api.model.HumorDto;

class JokeContentTask implements Runnable {
	final JokeContentThread thread;
	private final HumorDto story;
	private final CommentListResponse response;

	JokeContentTask(JokeContentThread thread, HumorDto story, CommentListResponse response) {
		this.thread = thread;
		this.story = story;
		this.response = response;
	}

	@Override
	public void run() {
		thread.activity.onPageLoaded(story, response);
	}
}
