/*
 * Carries a state value and shows it on Activity2's loadingIndicator when the runnable is later
 * run.
 */
package com.lornelio;

class IndexRunnable implements Runnable {
	final Activity2 activity;
	private final int state;

	IndexRunnable(Activity2 activity, int state) {
		this.activity = activity;
		this.state = state;
	}

	public void run() {
		activity.loadingIndicator.showState(this.state);
	}
}
