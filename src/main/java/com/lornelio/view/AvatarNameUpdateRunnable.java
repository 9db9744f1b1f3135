/*
 * Fills the edit screen's avatar view and signature field from values captured at construction. A
 * path that is null, empty or the text "null" gives the default icon; otherwise the URL goes to
 * the activity's image loader with its display options.
 */
package com.lornelio.view;

import com.lornelio.R;

class AvatarNameUpdateRunnable implements Runnable {
    final UserCenterEditActivity activity;
    private final String avatarPath;
    private final String avatarUrl;
    private final String signature;

    AvatarNameUpdateRunnable(UserCenterEditActivity activity, String avatarPath, String avatarUrl,
                                String signature) {
        this.activity = activity;
        this.avatarPath = avatarPath;
        this.avatarUrl = avatarUrl;
        this.signature = signature;
    }

    @Override
    public void run() {
        // Emptiness is judged on avatarPath, while the image that gets loaded is avatarUrl.
        if (avatarPath == null || "".equals(avatarPath) || "null".equals(avatarPath)) {
            activity.avatarView.setImageResource(R.drawable.default_user_icon);
        } else {
            activity.imageLoader.displayImage(avatarUrl, activity.avatarView, activity.displayOptions);
        }
        // The edit field receives the signature.
        activity.statusEdit.setText(signature);
    }
}
