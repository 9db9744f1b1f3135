/*
 * Click handler that finishes the activity owning the given title bar.
 */
package com.lornelio.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final TitleBar titleBar;

	BackClickListener(TitleBar titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public void onClick(View view) {
		titleBar.activity.finish();
	}
}
