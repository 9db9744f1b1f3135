/*
 * Fetches the user info for the edit activity's userId on its own thread. On CODE_SUCCESS it posts
 * the response to the activity's uiHandler for display; any other result is dropped without
 * feedback.
 */
package com.lornelio.view;

import com.lornelio.api.content.ApiServiceImpl;
import com.lornelio.api.content.BaseResponse;
import com.lornelio.api.content.UserInfoRequest;
import com.lornelio.api.content.UserInfoResponse;

class EditUserInfoThread extends Thread {
    final UserCenterEditActivity activity;
    private final boolean refresh;

    EditUserInfoThread(UserCenterEditActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        UserInfoRequest request = new UserInfoRequest();
        // Uses the activity's userId, not the current session user's id.
        request.setUserId(activity.userId);
        UserInfoResponse response = ApiServiceImpl.getInstance().send(
                request);
        if(response.getResult()==BaseResponse.CODE_SUCCESS)
        {
        	activity.uiHandler.post(new EditUserInfoRunnable(this, response,
        			refresh));
        }
    }
}
