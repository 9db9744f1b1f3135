/*
 * Shows the user center avatar from the given URL, or the default icon for a null, empty or
 * literal "null" URL. It sets the signature view to the current user's bio rather than to a
 * passed-in value.
 */
package com.lornelio.view;

import com.lornelio.R;
import com.lornelio.api.content.AppConfig;

class UserCenterAvatarRunnable implements Runnable {
    final UserCenterActivity activity;
    private final String avatarUrl;

    UserCenterAvatarRunnable(UserCenterActivity activity, String avatarUrl) {
        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void run() {
        if (avatarUrl == null || "".equals(avatarUrl) || "null".equals(avatarUrl)) {
            activity.userIcon.setImageResource(R.drawable.default_user_icon);
        } else {
            activity.imageLoader.displayImage(avatarUrl, activity.userIcon, activity.imageOptions);
        }
        activity.signatureView.setText(AppConfig.getCurrentUser().getBio());           	
    }
}
