/*
 * Handles ListLoadCallback's messages: a loaded page refreshes the adapter, and a failure shows
 * msg.obj as a short toast. Any other what value is ignored.
 */
package com.lornelio;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ListViewHandler extends Handler {
	final ListViewForLoading activity;

	ListViewHandler(ListViewForLoading activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ListViewForLoading.MSG_PAGE_LOADED:
			activity.itemAdapter.notifyDataSetChanged();
			break;
		case ListViewForLoading.MSG_PAGE_FAILED:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
