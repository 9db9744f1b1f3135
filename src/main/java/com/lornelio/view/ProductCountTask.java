/*
 * Runs on HomeIndexActivity's handler after a successful request from ProductLoader, changing the
 * activity's products, productNames and adapter on that thread.
 */
package com.lornelio.view;

import com.lornelio.api.content.UserPostStatResponse;
import com.lornelio.api.model.ProductDto;

/**
 * Shows each product's post count ("<id>_1") after its name.
 */
class ProductCountTask implements Runnable {
	final HomeIndexActivity activity;
	private final UserPostStatResponse response;

	ProductCountTask(HomeIndexActivity activity, UserPostStatResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void run() {
		for (int i = 0; i < activity.products.size(); i++) {
			ProductDto product = activity.products.get(i);
			// Stats are keyed by product id plus "_1", e.g. product 3 reads "3_1"; a missing key
			// counts as 0, and the name at the same index becomes e.g. "name(5)".
			Integer count = response.getStats().get(product.getId() + "_1");
			product.setCount(count == null ? 0 : count);
			activity.productNames.set(i, product.getName() + "(" + product.getCount() + ")");
		}
		activity.productAdapter.notifyDataSetChanged();
	}
}
