/*
 * Requests the user's content statistics on its own thread. Only on CODE_SUCCESS does it post a
 * CountUpdateRunnable to the activity's handler to update the product counts; otherwise the counts
 * stay as they were.
 */
package com.lornelio.view;

import com.lornelio.api.content.ApiServiceImpl;
import com.lornelio.api.content.BaseResponse;
import com.lornelio.api.content.UserContentStatRequest;
import com.lornelio.api.content.UserContentStatResponse;

class UserCountLoadThread extends Thread {
    final UserCenterActivity activity;

    UserCountLoadThread(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserContentStatRequest request = new UserContentStatRequest();
        UserContentStatResponse response = ApiServiceImpl.getInstance().send(request);
        if(response.getResult() == BaseResponse.CODE_SUCCESS)
        {
        	activity.handler.post(new CountUpdateRunnable(this, response));
        }
    }
}
