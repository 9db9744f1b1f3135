/*
 * Shows the edit screen's avatar from the given URL, or the default icon when the URL is null,
 * empty or the text "null", and fills the signature field with the current user's bio.
 */
package com.lornelio.view;

import com.lornelio.R;
import com.lornelio.api.content.AppConfig;

class EditAvatarLoadRunnable implements Runnable {
    final UserCenterEditActivity activity;
    private final String avatarUrl;

    EditAvatarLoadRunnable(UserCenterEditActivity activity, String avatarUrl) {
        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void run() {
        if (avatarUrl == null || "".equals(avatarUrl) || "null".equals(avatarUrl)) {
            activity.avatarView.setImageResource(R.drawable.default_user_icon);
        } else {
            activity.imageLoader.displayImage(avatarUrl, activity.avatarView, activity.displayOptions);
        }
        activity.statusEdit.setText(AppConfig.getCurrentUser().getBio());             
    }
}
