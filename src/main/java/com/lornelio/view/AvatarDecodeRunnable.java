/*
 * Either fetches and decodes the avatar into the activity's avatarBitmap and then starts the
 * activity's avatarTask on a new thread, or fills the avatar view and signature text. The downLoad
 * flag, fixed at construction, chooses which. The download branch returns before any view code
 * runs, so one instance never does both. Errors during download or decoding are only logged.
 */
package com.lornelio.view;

import android.graphics.BitmapFactory;
import android.util.Log;

import com.lornelio.R;
import com.lornelio.api.content.FileUtil;

/**
 * With downLoad (on a worker thread) downloads and decodes the avatar; without it (on the UI
 * thread) updates the avatar view and signature.
 */
class AvatarDecodeRunnable implements Runnable {
    final UserCenterActivity activity;
    private final boolean downLoad;
    private final String avatarPath;
    private final String avatarUrl;
    private final String signature;

    AvatarDecodeRunnable(UserCenterActivity activity, boolean downLoad, String avatarPath, String avatarUrl, String signature) {
        this.activity = activity;
        this.downLoad = downLoad;
        this.avatarPath = avatarPath;
        this.avatarUrl = avatarUrl;
        this.signature = signature;
    }

    @Override
    public void run() {
        // The guard checks avatarPath, but the download uses avatarUrl.
        if (downLoad && !"null".equals(avatarPath) && avatarPath != null) {
            try {
                byte[] bt = FileUtil.downloadBytes(avatarUrl);
                if (bt != null) {
                    activity.avatarBitmap = BitmapFactory.decodeByteArray(bt, 0,
                            bt.length);
                    // avatarBitmap is assigned before the task starts so avatarTask sees the new
                    // bitmap; a null download result skips both the decode and the task.
                    new Thread(activity.avatarTask).start();
                }
            } catch (Exception e) {
                Log.v("log", e.toString());
            }
        }
        if (downLoad) {
            return;
        }

        // A null, empty or literal "null" path falls back to the bundled default icon.
        if (avatarPath == null || "".equals(avatarPath) || "null".equals(avatarPath)) {
            activity.userIcon.setImageResource(R.drawable.default_user_icon);
        } else {
            activity.imageLoader.displayImage(avatarUrl, activity.userIcon, activity.imageOptions);
        }
        activity.signatureView.setText(this.signature);           	
    }
}
