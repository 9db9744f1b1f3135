/*
 * Runs after a LoginThread finishes, reaching the panel's activity, visibility and callback
 * through the thread's panel field.
 */
package com.lornelio.view;

import android.view.View;
import android.widget.Toast;

import com.lornelio.api.content.BaseResponse;

/**
 * Shows the server's message; after a login it hides the panel and tells the activity.
 */
class LoginTask implements Runnable {
	final LoginThread thread;
	private final BaseResponse response;

	LoginTask(LoginThread thread, BaseResponse response) {
		this.thread = thread;
		this.response = response;
	}

	@Override
	public void run() {
		ContentLoader panel = thread.panel;
		Toast.makeText(panel.activity, response.getMessage(), Toast.LENGTH_SHORT).show();
		// Only on success is the panel hidden and onComplete called; after a failure the panel
		// stays open for another try, with the server's message already shown in the toast.
		if (response.getResult() == BaseResponse.CODE_SUCCESS) {
			panel.setVisibility(View.GONE);
			panel.callback.onComplete();
		}
	}
}
