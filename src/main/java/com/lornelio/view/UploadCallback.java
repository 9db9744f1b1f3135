/*
 * Turns upload results into messages for the activity's callbackHandler: success as code 1 and
 * failure as code 2, each carrying the result string in obj, so handling happens on that handler's
 * thread.
 */
package com.lornelio.view;

import android.os.Message;

import com.lornelio.callback.Callback;

class UploadCallback implements Callback {
    final UserCenterEditActivity activity;

    UploadCallback(UserCenterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Message message = this.activity.callbackHandler.obtainMessage();
        message.what = 1;
        message.obj = result;
        message.sendToTarget();
    }

    @Override
    public void onFailure(String result) {
        Message message = this.activity.callbackHandler.obtainMessage();
        message.what = 2;
        message.obj = result;
        message.sendToTarget();
    }
}
