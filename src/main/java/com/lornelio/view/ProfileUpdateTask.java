/*
 * Runnable for HomeIndexActivity that writes into the activity's avatarView and signatureView.
 */
package com.lornelio.view;

import com.lornelio.R;

/**
 * Shows the user's avatar (or the default icon) and signature.
 */
class ProfileUpdateTask implements Runnable {
	final HomeIndexActivity activity;
	private final String avatar;
	private final String avatarUrl;
	private final String signature;

	ProfileUpdateTask(HomeIndexActivity activity, String avatar, String avatarUrl,
			String signature) {
		this.activity = activity;
		this.avatar = avatar;
		this.avatarUrl = avatarUrl;
		this.signature = signature;
	}

	@Override
	public void run() {
		// avatar only decides and avatarUrl is what gets loaded: null, empty or the text "null"
		// show the bundled icon, and anything else has imageLoader fetch avatarUrl with the
		// activity's displayOptions.
		if (avatar == null || "".equals(avatar) || "null".equals(avatar)) {
			activity.avatarView.setImageResource(R.drawable.default_user_icon);
		} else {
			activity.imageLoader.displayImage(avatarUrl, activity.avatarView, activity.displayOptions);
		}
		activity.signatureView.setText(signature);
	}
}
