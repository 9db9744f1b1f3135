/*
 * Runs on the UI thread, as JokeLoadCallback states, and routes through the activity's handler so
 * that ListViewHandler does the adapter refresh.
 */
package com.lornelio;

import java.util.ArrayList;

/**
 * Adds ListViewForLoading's pages to its items: 1025 when a page arrived, 1026 with the error.
 */
class ListLoadCallback implements JokeLoadCallback {
	final ListViewForLoading activity;

	ListLoadCallback(ListViewForLoading activity) {
		this.activity = activity;
	}

	public void onPageLoaded(ArrayList<RecordInfo> records) {
		// The rows are added before the message is sent, so the refresh already sees them.
		activity.items.addAll(records);
		activity.handler.sendEmptyMessage(ListViewForLoading.MSG_PAGE_LOADED);
	}

	public void onLoadFailed(String message) {
		activity.handler.sendMessage(activity.handler.obtainMessage(ListViewForLoading.MSG_PAGE_FAILED, message));
	}
}
