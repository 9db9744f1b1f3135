/*
 * The constructor wires both buttons to this listener, and onClick starts a LoginThread with the
 * form's values; the register button is told apart by its id.
 */
package com.lornelio.view;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.lornelio.R;
import com.lornelio.api.content.AppConfig;
import com.lornelio.api.content.FileUtil;

/**
 * The login panel (login_panel): logs in with email and password or registers a new user, then
 * calls the activity's ActionCallback.onComplete().
 */
public class ContentLoader implements View.OnClickListener {
	final Activity activity;
	final Handler handler;
	final ActionCallback callback;
	private final View panel;
	final EditText userNameEdit, emailEdit, passwordEdit;

	public ContentLoader(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		// The activity must implement ActionCallback, otherwise this cast throws.
		this.callback = (ActionCallback) activity;
		// These lookups need the activity's layout, with login_panel in it, to be set before
		// construction.
		panel = activity.findViewById(R.id.login_panel);
		userNameEdit = (EditText) activity.findViewById(R.id.login_username);
		emailEdit = (EditText) activity.findViewById(R.id.login_email);
		passwordEdit = (EditText) activity.findViewById(R.id.login_password);
		activity.findViewById(R.id.login_btn).setOnClickListener(this);
		activity.findViewById(R.id.login_register).setOnClickListener(this);
	}

	public void setVisibility(int visibility) {
		panel.setVisibility(visibility);
	}

	/**
	 * Fills in the user name last saved on this device, if any; no password is kept.
	 */
	public void load() {
		String[] saved = FileUtil.readFileText(AppConfig.getConfig().getApp() + "db", false,
				activity).split("\n");
		userNameEdit.setText(saved[0]);
	}

	@Override
	public void onClick(View v) {
		// The user name and email are trimmed, but the password is passed exactly as typed.
		new LoginThread(this, v.getId() == R.id.login_register,
				userNameEdit.getText().toString().trim(), emailEdit.getText().toString().trim(),
				passwordEdit.getText().toString()).start();
	}
}
