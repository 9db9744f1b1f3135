package com.lornelio;

class IndexRunnable implements Runnable {
	final Activity2 activity;
	private final int index;

	IndexRunnable(Activity2 activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	public void run() {
		activity.categoryView.showState(this.index);
	}
}
