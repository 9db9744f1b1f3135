package com.lornelio.view;

import com.lornelio.R;
import com.lornelio.api.content.AppConfig;

/**
 * Shows the current avatar in the edit screen and fills the edit field with the signature.
 */
class EditAvatarLoadRunnable implements Runnable {
    final UserCenterEditActivity activity;
    private final String finalAvatarUrl;

    EditAvatarLoadRunnable(UserCenterEditActivity activity, String finalAvatarUrl) {
        this.activity = activity;
        this.finalAvatarUrl = finalAvatarUrl;
    }

    @Override
    public void run() {
        // Null, empty or "null" all mean no avatar.
        if (finalAvatarUrl == null || "".equals(finalAvatarUrl) || "null".equals(finalAvatarUrl)) {
            activity.avatarView.setImageResource(R.drawable.default_user_icon);
        } else {
            activity.imageLoader.displayImage(finalAvatarUrl, activity.avatarView, activity.displayOptions);
        }
        String email = AppConfig.getCurrentUser().getBio();
        activity.statusEdit.setText(email);             
    }
}
