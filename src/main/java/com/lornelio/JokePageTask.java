/*
 * Carries one finished load from JokeLoader's worker thread to its handler, so deliver and the
 * callbacks it triggers run on the handler's thread.
 */
package com.lornelio;

import com.lornelio.api.content.ContentListResponse;

import java.util.ArrayList;

class JokePageTask implements Runnable {
	final JokeLoader loader;
	private final ContentListResponse response;
	private final ArrayList<RecordInfo> records;

	JokePageTask(JokeLoader loader, ContentListResponse response, ArrayList<RecordInfo> records) {
		this.loader = loader;
		this.response = response;
		this.records = records;
	}

	public void run() {
		loader.deliver(response, records);
	}
}
