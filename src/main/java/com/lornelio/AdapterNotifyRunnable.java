/*
 * Wraps an ArticleAdapter refresh so notifyDataSetChanged can be posted and run later on a
 * handler's thread.
 */
package com.lornelio;

class AdapterNotifyRunnable implements Runnable {
	final Activity2.ArticleAdapter adapter;

	AdapterNotifyRunnable(Activity2.ArticleAdapter adapter) {
		this.adapter = adapter;
	}

	public void run() {
		this.adapter.notifyDataSetChanged();
	}
}
