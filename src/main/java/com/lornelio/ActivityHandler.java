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
		case 1025:
			activity.listView.setVisibility(View.GONE);
			activity.listView.removeFooterView(activity.footerView);
			activity.loadRequested = false;
			activity.adapter.notifyDataSetChanged();
			activity.listView.setVisibility(View.VISIBLE);
			activity.tabCallback
					.onLoaded(activity.pageOffsets[activity.currentTab]);
			if (((Integer) msg.obj).intValue() == activity.loader.getTotalCount()) {
				new Handler().postDelayed(new DataLoadedRunnable(this), 1000L);
			}
			break;

		case 1026:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT)
					.show();
			activity.listView.removeFooterView(activity.footerView);
			activity.loadRequested = false;
			break;

		case 1027:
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
