/*
 * Saves the edit activity's avatarBitmap into the per-session external folder under the activity's
 * fileName and compressFormat, replacing any earlier file; failures are logged and swallowed.
 */
package com.lornelio.view;

import android.os.Environment;
import android.util.Log;

import com.lornelio.api.content.AppConfig;
import com.lornelio.api.content.FileUtil;

import java.io.File;

class ImageDownloadRunnable implements Runnable {
    final UserCenterEditActivity activity;

    ImageDownloadRunnable(UserCenterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String fileUrl = Environment.getExternalStorageDirectory()
                    + "/enjoy_joke/"
                    + AppConfig.getCurrentUser().getSid() + "/";
            File file = new File(fileUrl + this.activity.fileName);
            if (file.exists()) {
                file.delete();
            }
            // Existence is checked again after the delete, so if the delete did not take effect
            // the save is skipped and the old file stays.
            if (!file.exists()) {
                FileUtil.saveBitmap(activity.avatarBitmap, fileUrl,
                        activity.fileName, activity.compressFormat);
            }
        } catch (Exception e) {
            Log.v("log", "eeeeee----" + e.toString());
        }
    }
}
