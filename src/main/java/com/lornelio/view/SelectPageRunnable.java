package com.lornelio.view;

class SelectPageRunnable implements Runnable {
	final MyListActivity activity;
	private final int position;

	SelectPageRunnable(MyListActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
			// Loads the page at position through the activity's dataLoader.
			activity.dataLoader.showState(position);
	}
}
