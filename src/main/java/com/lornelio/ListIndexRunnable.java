package com.lornelio;

class ListIndexRunnable implements Runnable {
	final JokeListActivity activity;
	private final int count;

	ListIndexRunnable(JokeListActivity activity, int count) {
		this.activity = activity;
		this.count = count;
	}

	public void run() {
		activity.loadingIndicator.showState(count);
	}
}
