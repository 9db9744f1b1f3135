/*
 * Loads the current user's info on its own thread and posts it to the activity's handler for
 * applyUserInfo.
 */
package com.lornelio.view;

import com.lornelio.api.content.ApiServiceImpl;
import com.lornelio.api.content.AppConfig;
import com.lornelio.api.content.UserInfoRequest;
import com.lornelio.api.content.UserInfoResponse;

class UserInfoLoadThread extends Thread {
    final UserCenterActivity activity;
    private final boolean refresh;

    UserInfoLoadThread(UserCenterActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        UserInfoRequest request = new UserInfoRequest();
        request.setUserId(AppConfig.getCurrentUser().getId());
        UserInfoResponse response = ApiServiceImpl.getInstance().send(
                request);
        // Posts the response without checking its result code, unlike EditUserInfoThread, so
        // applyUserInfo receives failed responses too.
        activity.handler.post(new UserInfoApplyRunnable(this, response,
                refresh));
    }
}
