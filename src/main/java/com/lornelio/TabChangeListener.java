/*
 * Repaints every tab on each change by comparing each child index with the host's current tab, so
 * only the current tab gets the dark colour.
 */
package com.lornelio;

import android.graphics.Color;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives the current tab the dark background and the others the lighter one, as onCreate does.
 */
class TabChangeListener implements TabHost.OnTabChangeListener {
	final ChooseTabActivity activity;

	TabChangeListener(ChooseTabActivity activity) {
		this.activity = activity;
	}

	public void onTabChanged(String tabId) {
		for (int i = 0; i < activity.tabWidget.getChildCount(); i++) {
			View v = activity.tabWidget.getChildTabViewAt(i);
			if (activity.tabHost.getCurrentTab() == i) {
				v.setBackgroundColor(0xFF0C408D);
			} else {
				v.setBackgroundColor(Color.parseColor("#2873C2"));
			}
		}
	}
}
