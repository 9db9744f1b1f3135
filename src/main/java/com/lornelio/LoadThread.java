package com.lornelio;

import com.lornelio.api.content.ContentListResponse;
import com.lornelio.view.ContentCache;

class LoadThread extends Thread {
	final JokeListAdapter adapter;

	LoadThread(JokeListAdapter adapter) {
		this.adapter = adapter;
	}

	public void run() {
		ContentListResponse response = ContentCache.requestContentList(adapter.keyword,
				adapter.searchText, adapter.offset, adapter.categoryId,
				adapter.listType, adapter.subType, adapter.sourceId,
				adapter.pageIndex, 10);

		adapter.uiHandler.post(new LoadResultRunnable(this, response));
	}
}
