/*
 * EditUserInfoThread creates this only after a CODE_SUCCESS result, so responses passed along that
 * path are successful ones.
 */
package com.lornelio.view;

import com.lornelio.api.content.UserInfoResponse;

/**
 * Runs showUserInfo on the UI handler's thread with the loaded info.
 */
class EditUserInfoRunnable implements Runnable {
    final EditUserInfoThread thread;
    private final UserInfoResponse result;
    private final boolean refresh;

    EditUserInfoRunnable(EditUserInfoThread thread, UserInfoResponse result,
                           boolean refresh) {
        this.thread = thread;
        this.result = result;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        // Reaches the activity through the thread's field rather than holding it directly.
        thread.activity.showUserInfo(result, refresh);
    }
}
