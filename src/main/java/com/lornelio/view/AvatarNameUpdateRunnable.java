package com.lornelio.view;

import com.lornelio.R;

/**
 * Updates the avatar view and edit field after new user info arrives.
 */
class AvatarNameUpdateRunnable implements Runnable {
    final UserCenterEditActivity activity;
    private final String newUrl;
    private final String imgUrl;
    private final String nickname;

    AvatarNameUpdateRunnable(UserCenterEditActivity activity, String newUrl, String imgUrl,
                                String nickname) {
        this.activity = activity;
        this.newUrl = newUrl;
        this.imgUrl = imgUrl;
        this.nickname = nickname;
    }

    @Override
    public void run() {
        // Emptiness is judged on newUrl, while the image that gets loaded is imgUrl.
        if (newUrl == null || "".equals(newUrl) || "null".equals(newUrl)) {
            activity.avatarView.setImageResource(R.drawable.default_user_icon);
        } else {
            activity.imageLoader.displayImage(imgUrl, activity.avatarView, activity.displayOptions);
        }
        // The edit field receives the nickname value.
        activity.statusEdit.setText(nickname);
    }
}
