/*
 * Builds an ActionRequest from the three values and sends it off the UI thread. The response is
 * discarded, so the caller learns nothing of success or failure, and each thread sends only once.
 */
package com.lornelio.view;

import com.lornelio.api.content.ActionRequest;
import com.lornelio.api.content.ApiServiceImpl;

/**
 * Sends one action (like, notLike, favorite, deleteFavorite, read) on a content item.
 */
class ContentFetchThread extends Thread {
	private final int productId;
	private final int contentId;
	private final String method;

	ContentFetchThread(int productId, int contentId, String method) {
		this.productId = productId;
		this.contentId = contentId;
		this.method = method;
	}

	@Override
	public void run() {
		ActionRequest request = new ActionRequest();
		request.setProductId(productId);
		request.setContentId(contentId);
		request.setMethod(method);
		ApiServiceImpl.getInstance().send(request);
	}
}
