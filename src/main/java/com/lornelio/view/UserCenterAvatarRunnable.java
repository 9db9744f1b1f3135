package com.lornelio.view;

import com.lornelio.R;
import com.lornelio.api.content.AppConfig;

/**
 * Shows the avatar and signature of the current user.
 */
class UserCenterAvatarRunnable implements Runnable {
    final UserCenterActivity activity;
    private final String finalAvatarUrl;

    UserCenterAvatarRunnable(UserCenterActivity activity, String finalAvatarUrl) {
        this.activity = activity;
        this.finalAvatarUrl = finalAvatarUrl;
    }

    @Override
    public void run() {
        // Null, empty or the literal text "null" all count as no avatar and show the default icon.
        if (finalAvatarUrl == null || "".equals(finalAvatarUrl) || "null".equals(finalAvatarUrl)) {
            activity.userIcon.setImageResource(R.drawable.default_user_icon);
        } else {
            activity.imageLoader.displayImage(finalAvatarUrl, activity.userIcon, activity.imageOptions);
        }
        // The signature is set whether or not an avatar exists.
        String email = AppConfig.getCurrentUser().getBio();
        activity.signatureView.setText(email);           	
    }
}
