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
    private final String finalAvatarUrl;
    private final String finalAvatarUrl2;
    private final String signature;

    AvatarDecodeRunnable(UserCenterActivity activity, boolean downLoad, String finalAvatarUrl, String finalAvatarUrl2, String signature) {
        this.activity = activity;
        this.downLoad = downLoad;
        this.finalAvatarUrl = finalAvatarUrl;
        this.finalAvatarUrl2 = finalAvatarUrl2;
        this.signature = signature;
    }

    @Override
    public void run() {
        // The guard checks finalAvatarUrl, but the download uses finalAvatarUrl2.
        if (downLoad && !"null".equals(finalAvatarUrl) && finalAvatarUrl != null) {
            try {
                byte[] bt = FileUtil.downloadBytes(finalAvatarUrl2);
                if (bt != null) {
                    // decodeByteArray returns null for undecodable bytes, and avatarBitmap is
                    // assigned either way.
                    activity.avatarBitmap = BitmapFactory.decodeByteArray(bt, 0,
                            bt.length);
                    // The bitmap is stored before the save task starts, so the task reads the new
                    // value.
                    Thread df = new Thread(activity.avatarTask);
                    df.start();
                }
            } catch (Exception e) {
                Log.v("log", e.toString());
            }
        }
        if (downLoad) {
            return;
        }

        // The default icon is used for null, empty or "null"; the empty string does not block the
        // download above.
        if (finalAvatarUrl == null || "".equals(finalAvatarUrl) || "null".equals(finalAvatarUrl)) {
            activity.userIcon.setImageResource(R.drawable.default_user_icon);
        } else {
            activity.imageLoader.displayImage(finalAvatarUrl2, activity.userIcon, activity.imageOptions);
        }
        activity.signatureView.setText(this.signature);           	
    }
}
