/*
 * Handles page-load messages for Activity2 on the handler's thread, updating its list view, footer
 * and loadRequested flag. A loaded or refreshed page hides the list, removes the loading footer
 * and clears loadRequested so another load can be requested. It then notifies the matching adapter
 * and shows the list again. A failure shows the message text as a toast instead.
 */
package com.lornelio;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class ActivityHandler extends Handler {

	final Activity2 activity;

	ActivityHandler(Activity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Activity2.MSG_PAGE_LOADED:
			activity.listView.setVisibility(View.GONE);
			activity.listView.removeFooterView(activity.footerView);
			activity.loadRequested = false;
			activity.adapter.notifyDataSetChanged();
			activity.listView.setVisibility(View.VISIBLE);
			activity.tabCallback
					.onLoaded(activity.pageStates[activity.currentTab]);
			// msg.obj holds the loaded count as an Integer; when it equals the loader's total, a
			// completion toast is posted one second later.
			if (((Integer) msg.obj).intValue() == activity.loader.getTotalCount()) {
				new Handler().postDelayed(new DataLoadedRunnable(this), 1000L);
			}
			break;

		case Activity2.MSG_PAGE_FAILED:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT)
					.show();
			activity.listView.removeFooterView(activity.footerView);
			activity.loadRequested = false;
			break;

		case Activity2.MSG_PAGE_REFRESHED:
			activity.listView.setVisibility(View.GONE);
			activity.listView.removeFooterView(activity.footerView);
			activity.loadRequested = false;
			activity.secondaryAdapter.notifyDataSetChanged();
			activity.listView.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
}
