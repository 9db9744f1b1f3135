/*
 * When run, passes the stored ForumResponse to the holder's loader through onContentLoaded, so
 * whoever posts this runnable picks the thread the callback runs on.
 */
package com.lornelio.view;

import com.lornelio.api.content.ForumResponse;

class ContentRunnable implements Runnable {
	final ContentHolder holder;

	ContentRunnable(ContentHolder holder, ForumResponse response) {
		this.holder = holder;
		this.response = response;
	}

	@Override
	public void run() {
		holder.loader.onContentLoaded(response);
	}

	private final ForumResponse response;
}
