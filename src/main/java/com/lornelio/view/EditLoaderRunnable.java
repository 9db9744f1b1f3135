/*
 * Prepares a Looper on the running thread, runs the activity's upload, then blocks in Looper.loop
 * until that looper quits.
 */
package com.lornelio.view;

import android.os.Looper;

class EditLoaderRunnable implements Runnable {
    final UserCenterEditActivity activity;

    EditLoaderRunnable(UserCenterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Looper.prepare();
        activity.uploadFile(activity.uploadUrl);
        Looper.loop();
    }
}
