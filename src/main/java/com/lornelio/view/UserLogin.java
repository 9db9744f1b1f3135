/*
 * Hosts a ContentLoader as a whole login screen: onCreate shows the panel and starts it, and
 * onComplete, from ActionCallback, finishes the activity.
 */
package com.lornelio.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lornelio.R;

/**
 * The login panel on a screen of its own, opened when an action needs a login. It closes once
 * the user is logged in.
 */
public class UserLogin extends Activity implements ActionCallback {
	/**
	 * Created on the UI thread and passed to the panel, so work posted through it runs there.
	 */
	private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_panel);
		ContentLoader loginPanel = new ContentLoader(this, handler);
		loginPanel.setVisibility(View.VISIBLE);
		loginPanel.load();
	}

	@Override
	public void onComplete() {
		finish();
	}
}
