/*
 * Fixes the method to addComment; productId, contentId and content are each sent only after their
 * setter is called.
 */
package com.lornelio.api.content;

/**
 * Adds a comment on a content item of a product.
 */
public class ReportRequest extends BaseRequest {
	public int getApiVersion(){return 1;}

	public ReportRequest(){
		params.putValue("method", "addComment");
	}

	public void setProductId(int productId){
		params.putNumber("productId", productId);
	}

	public void setContentId(int contentId){
		params.putNumber("contentId", contentId);
	}

	public void setContent(String content){
		params.putValue("content", content);
	}
}
