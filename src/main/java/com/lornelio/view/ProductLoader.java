/*
 * Sends a UserPostStatRequest for the activity's userId on a worker thread and posts a
 * ProductCountTask to the activity's handler.
 */
package com.lornelio.view;

import com.lornelio.api.content.ApiServiceImpl;
import com.lornelio.api.content.BaseResponse;
import com.lornelio.api.content.UserPostStatRequest;
import com.lornelio.api.content.UserPostStatResponse;

/**
 * Loads how many posts the shown user has in each product.
 */
class ProductLoader extends Thread {
	final HomeIndexActivity activity;

	ProductLoader(HomeIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserPostStatRequest request = new UserPostStatRequest();
		request.setUserId(activity.userId);
		UserPostStatResponse response = ApiServiceImpl.getInstance().send(request);
		// On any other result nothing is posted, so the product names keep their earlier text.
		if (response.getResult() == BaseResponse.CODE_SUCCESS) {
			activity.handler.post(new ProductCountTask(activity, response));
		}
	}
}
