/*
 * Shows a titled dialog listing the update_user_icon array items, whose choice is handled by an
 * AvatarPickListener bound to this runnable.
 */
package com.lornelio.view;

import android.app.AlertDialog;

import com.lornelio.R;

class AvatarPickRunnable implements Runnable {
    final UserCenterEditActivity activity;

    AvatarPickRunnable(UserCenterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(activity).setTitle("上传图片")
                .setItems(R.array.update_user_icon, new AvatarPickListener(this))
                .create().show();
    }
}
