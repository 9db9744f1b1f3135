/*
 * Closes the SeeDetailNews screen when the view this listener is attached to is clicked.
 */
package com.lornelio;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final SeeDetailNews news;

	FinishClickListener(SeeDetailNews news) {
		this.news = news;
	}

	public void onClick(View v) {
		news.finish();
	}

}
