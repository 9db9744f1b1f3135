/*
 * Shows a long toast saying all data has loaded, using the handler's Activity2 as the context.
 */
package com.lornelio;

import android.widget.Toast;

class DataLoadedRunnable implements Runnable {
	final ActivityHandler handler;

	DataLoadedRunnable(ActivityHandler handler) {
		this.handler = handler;
	}

	public void run() {
		Toast.makeText(handler.activity, "数据全部加载完!", Toast.LENGTH_LONG).show();
	}
}
