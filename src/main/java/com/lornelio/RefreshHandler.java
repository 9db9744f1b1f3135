/*
 * Turns a message with what 1 into a posted redraw of its JokeListAdapter and ignores all other
 * messages.
 */
package com.lornelio;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final JokeListAdapter adapter;
	RefreshHandler(JokeListAdapter adapter) {
		this.adapter = adapter;
	}
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.refreshView();
			break;
		}
	}

}
