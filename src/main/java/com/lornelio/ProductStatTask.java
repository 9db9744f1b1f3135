/*
 * Runs on the UI thread through NewChooseActivity's handler, so changing the shared products and
 * notifying the adapter both happen on the thread that draws the list.
 */
package com.lornelio;

import com.lornelio.api.content.ProductStatResponse;
import com.lornelio.api.content.TextUtil;
import com.lornelio.api.model.ProductDto;

import java.util.HashMap;

/**
 * Sets each product's total ("<id>") and today's count ("<id>_t"), then refreshes the list.
 */
class ProductStatTask implements Runnable {
	final NewChooseActivity activity;
	private final ProductStatResponse response;

	ProductStatTask(NewChooseActivity activity, ProductStatResponse response) {
		this.activity = activity;
		this.response = response;
	}

	public void run() {
		HashMap<String, String> stats = response.getStats();
		for (ProductDto product : activity.products) {
			// For example, product 3 reads the keys "3" and "3_t", with 0 passed as safeParseInt's
			// default.
			product.setCount(TextUtil.safeParseInt(stats.get(product.getId() + ""), 0));
			product.setNewCount(TextUtil.safeParseInt(stats.get(product.getId() + "_t"), 0));
		}
		activity.productAdapter.notifyDataSetChanged();
	}
}
