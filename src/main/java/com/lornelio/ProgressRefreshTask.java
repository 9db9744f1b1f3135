/*
 * Reads downloadedBytes when the task runs, not when it is posted, so it shows the latest count.
 */
package com.lornelio;

/**
 * Shows the bytes downloaded so far in the progress dialog.
 */
class ProgressRefreshTask implements Runnable {
	final CheckAppUpdate checkAppUpdate;

	ProgressRefreshTask(CheckAppUpdate checkAppUpdate) {
		this.checkAppUpdate = checkAppUpdate;
	}

	public void run() {
		checkAppUpdate.progressDialog.setProgress(checkAppUpdate.downloadedBytes);
	}
}
