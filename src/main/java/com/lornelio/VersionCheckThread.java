/*
 * fetchVersionInfo runs on this thread, and only its boolean result and the manual flag cross to
 * the handler inside a VersionResultTask.
 */
package com.lornelio;

/**
 * Fetches the version info off the UI thread, then shows the result on it.
 */
class VersionCheckThread extends Thread {
	final CheckAppUpdate checkAppUpdate;
	private final boolean manual;

	VersionCheckThread(CheckAppUpdate checkAppUpdate, boolean manual) {
		this.checkAppUpdate = checkAppUpdate;
		this.manual = manual;
	}

	public void run() {
		checkAppUpdate.handler.post(new VersionResultTask(checkAppUpdate,
				checkAppUpdate.fetchVersionInfo(), manual));
	}
}
