/*
 * Sends a UserInfoRequest for the activity's userId on a worker thread.
 */
package com.lornelio.view;

import com.lornelio.api.content.ApiServiceImpl;
import com.lornelio.api.content.BaseResponse;
import com.lornelio.api.content.UserInfoRequest;
import com.lornelio.api.content.UserInfoResponse;

/**
 * Loads the shown user's info for HomeIndexActivity.
 */
class UserLoader extends Thread {
	final HomeIndexActivity activity;

	UserLoader(HomeIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserInfoRequest request = new UserInfoRequest();
		request.setUserId(activity.userId);
		UserInfoResponse response = ApiServiceImpl.getInstance().send(request);
		// Only a success reaches showUserInfo, and that call is made on this worker thread rather
		// than through a handler; on failure the screen stays as it was.
		if (response.getResult() == BaseResponse.CODE_SUCCESS) {
			activity.showUserInfo(response);
		}
	}
}
