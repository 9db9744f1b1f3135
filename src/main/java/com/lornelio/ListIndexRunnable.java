/*
 * Defers one showState call on the activity's loadingIndicator, passing the state fixed at
 * construction, to whichever thread runs it.
 */
package com.lornelio;

class ListIndexRunnable implements Runnable {
	final JokeListActivity activity;
	private final int state;

	ListIndexRunnable(JokeListActivity activity, int state) {
		this.activity = activity;
		this.state = state;
	}

	public void run() {
		activity.loadingIndicator.showState(state);
	}
}
