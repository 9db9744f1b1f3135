/*
 * Holds the activity so the posted call reaches whatever jokeAdapter the activity has when it
 * runs.
 */
package com.lornelio;

/**
 * The delayed part of a pull-up: loads more into the hot list.
 */
class ReloadRunnable implements Runnable {
	final JokeListActivity activity;

	ReloadRunnable(JokeListActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.jokeAdapter.loadMore();
	}
}
