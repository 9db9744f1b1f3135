/*
 * Forwards every click on a tab view to the owning Activity2, which switches tabs.
 */
package com.lornelio;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
	final Activity2 activity;

	ActivityClickListener(Activity2 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.selectTab(v);
	}
}
