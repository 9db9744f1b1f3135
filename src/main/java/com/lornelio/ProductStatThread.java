/*
 * Sends a ProductStatRequest on this thread and posts the result to the activity's handler only on
 * success. Any other result posts nothing, and the list keeps the counts it had.
 */
package com.lornelio;

import com.lornelio.api.content.ApiServiceImpl;
import com.lornelio.api.content.BaseResponse;
import com.lornelio.api.content.ProductStatRequest;
import com.lornelio.api.content.ProductStatResponse;

/**
 * Loads the product counts for the home tab off the UI thread.
 */
class ProductStatThread extends Thread {
	final NewChooseActivity activity;

	ProductStatThread(NewChooseActivity activity) {
		this.activity = activity;
	}

	public void run() {
		ProductStatResponse response = ApiServiceImpl.getInstance().send(new ProductStatRequest());
		if (response.getResult() == BaseResponse.CODE_SUCCESS) {
			activity.handler.post(new ProductStatTask(activity, response));
		}
	}
}
