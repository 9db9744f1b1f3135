/*
 * Passes the fetched and manual flags unchanged to showResult, on whichever thread the task is
 * posted to.
 */
package com.lornelio;

/**
 * Offers the update, or says there is none, once the version info has been fetched.
 */
class VersionResultTask implements Runnable {
	final CheckAppUpdate checkAppUpdate;
	private final boolean fetched, manual;

	VersionResultTask(CheckAppUpdate checkAppUpdate, boolean fetched, boolean manual) {
		this.checkAppUpdate = checkAppUpdate;
		this.fetched = fetched;
		this.manual = manual;
	}

	public void run() {
		checkAppUpdate.showResult(fetched, manual);
	}
}
