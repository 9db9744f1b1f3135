package com.lornelio.view;

class SelectPageRunnable implements Runnable {
	final MyListActivity activity;
	private final int state;

	SelectPageRunnable(MyListActivity activity, int state) {
		this.activity = activity;
		this.state = state;
	}

	@Override
	public void run() {
			// Shows the load state on the activity's loading indicator.
			activity.loadingIndicator.showState(state);
	}
}
