/*
 * One instance runs twice. The first run sleeps 2000 ms, sets waited and posts itself to the UI
 * thread; the second sees waited and opens the tabs.
 */
package com.lornelio;

/**
 * Waits out the splash on its own thread, then runs again on the UI thread to open the tabs.
 */
class SplashDelayRunnable implements Runnable {
	private static final long SPLASH_DELAY = 2000;
	final Main main;
	private boolean waited = false;

	SplashDelayRunnable(Main main) {
		this.main = main;
	}

	public void run() {
		if (waited) {
			main.launchChooseTab();
			return;
		}
		try {
			Thread.sleep(SPLASH_DELAY);
		} catch (InterruptedException e) {
		}
		waited = true;
		main.runOnUiThread(this);
	}
}
