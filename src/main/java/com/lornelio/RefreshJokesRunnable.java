/*
 * Reloads first and only then calls onRefreshComplete, so completion is signalled after the reload
 * has been started.
 */
package com.lornelio;

/**
 * The delayed part of a pull-to-refresh: reload the hot list, then stamp the time.
 */
class RefreshJokesRunnable implements Runnable {
	final JokeListActivity activity;

	RefreshJokesRunnable(JokeListActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.loadTabContent(false);
		activity.onRefreshComplete();
	}
}
