/*
 * Fetches one page of content for a JokeListAdapter away from the calling thread and posts the
 * response back through the adapter's uiHandler.
 */
package com.lornelio;

import com.lornelio.api.content.ContentListResponse;
import com.lornelio.view.ContentCache;

class LoadThread extends Thread {
	final JokeListAdapter adapter;

	LoadThread(JokeListAdapter adapter) {
		this.adapter = adapter;
	}

	public void run() {
		// The query fields are read from the adapter when the thread runs, with a fixed page size
		// of 10.
		ContentListResponse response = ContentCache.requestContentList(adapter.keyword,
				adapter.date, adapter.typeId, adapter.productId,
				adapter.listType, adapter.categoryId, adapter.topicId,
				adapter.pageIndex, 10);

		adapter.uiHandler.post(new LoadResultRunnable(this, response));
	}
}
