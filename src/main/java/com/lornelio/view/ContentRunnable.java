package com.lornelio.view;

import com.lornelio.api.content.ForumResponse;

class ContentRunnable implements Runnable {
	final ContentHolder holder;

	/**
	 * Hands the loaded ForumResponse to the holder's loader on whichever thread runs it.
	 */
	ContentRunnable(ContentHolder holder, ForumResponse r) {
		this.holder = holder;
		item = r;
	}

	@Override
	public void run() {
		holder.loader.onContentLoaded(item);
	}

	private final ForumResponse item;
}
