/*
 * Writes the activity's avatarBitmap to a per-session folder on external storage, named by the
 * activity's iconFileName and format; any failure is logged and swallowed.
 */
package com.lornelio.view;

import android.os.Environment;
import android.util.Log;

import com.lornelio.api.content.AppConfig;
import com.lornelio.api.content.FileUtil;

import java.io.File;

class AvatarSaveRunnable implements Runnable {
    final UserCenterActivity activity;

    AvatarSaveRunnable(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String fileUrl = Environment.getExternalStorageDirectory()+ "/enjoy_joke/"+AppConfig.getCurrentUser().getSid()+"/";
            File file = new File(fileUrl+activity.iconFileName);
            // An existing file is kept as it is, so a changed bitmap saved under the same name is
            // not written again.
            if(!file.exists())
            {
                FileUtil.saveBitmap(activity.avatarBitmap, fileUrl, activity.iconFileName,
                        activity.iconFormat);
                Log.v("log",fileUrl);
            }
        } catch (Exception e) {
            Log.v("log", e.toString());
        }
    }
}
