/*
 * Hands a LoadThread's response to the adapter's handleResult; it is posted to uiHandler, so the
 * result is applied on that handler's thread.
 */
package com.lornelio;

import com.lornelio.api.content.ContentListResponse;

class LoadResultRunnable implements Runnable {
	final LoadThread loadThread;
	private final ContentListResponse response;

	LoadResultRunnable(LoadThread loadThread, ContentListResponse response) {
		this.loadThread = loadThread;
		this.response = response;
	}

	public void run() {
		this.loadThread.adapter.handleResult(response);
	}

}
