/*
 * Posted to the user center's handler to pass a loaded user-info response and refresh flag to
 * applyUserInfo, whatever the response's result code.
 */
package com.lornelio.view;

import com.lornelio.api.content.UserInfoResponse;

class UserInfoApplyRunnable implements Runnable {
    final UserInfoLoadThread thread;
    private final UserInfoResponse result;
    private final boolean refresh;

    UserInfoApplyRunnable(UserInfoLoadThread thread, UserInfoResponse result,
                          boolean refresh) {
        this.thread = thread;
        this.result = result;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        thread.activity.applyUserInfo(result, refresh);
    }
}
