/*
 * Builds a getContentById request at API version 1. The constructor sets the method. The setters
 * add the content and product IDs as numbers, plus a string stored under a key that is also named
 * getContentById.
 */
package com.lornelio.api.content;

public class GetContentByIdRequest extends BaseRequest {
	public GetContentByIdRequest() {
		params.putValue("method", "getContentById");
	}

	@Override
	public int getApiVersion() {
		return 1;
	}

	public void setContentId(int contentId) {
		params.putNumber("contentId", contentId);
	}

	public void setContentByIdParam(String getContentByIdParam) {
		params.putValue("getContentById", getContentByIdParam);
	}

	public void setProductId(int productId) {
		params.putNumber("productId", productId);
	}
}
