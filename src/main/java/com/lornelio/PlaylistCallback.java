/*
 * Also updates Activity2's tab state besides its rows. After a page it sends 2 if the list is
 * still empty and 1 otherwise; after a failure it sends -1.
 */
package com.lornelio;

import android.os.Message;

import java.util.ArrayList;

/**
 * Adds Activity2's pages to its articles and tells ActivityHandler: 1025 with the row count, or
 * 1026 with the error.
 */
class PlaylistCallback implements JokeLoadCallback {
	final Activity2 activity;

	PlaylistCallback(Activity2 activity) {
		this.activity = activity;
	}

	public void onPageLoaded(ArrayList<RecordInfo> records) {
		activity.articles.addAll(records);
		activity.tabCallback.onLoaded(activity.articles.isEmpty() ? 2 : 1);
		// The count travels as msg.obj, boxed as an Integer, not in arg1.
		Message msg = activity.handler.obtainMessage(Activity2.MSG_PAGE_LOADED, activity.articles.size());
		activity.handler.sendMessage(msg);
	}

	public void onLoadFailed(String message) {
		activity.tabCallback.onLoaded(-1);
		activity.handler.sendMessage(activity.handler.obtainMessage(Activity2.MSG_PAGE_FAILED, message));
	}
}
