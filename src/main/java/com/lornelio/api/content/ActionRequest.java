/*
 * Builds an action request with API version 1. The constructor sets no method, so callers choose
 * one with setMethod and also supply the content and product ids.
 */
package com.lornelio.api.content;

public class ActionRequest extends BaseRequest {
	public int getApiVersion(){return 1;}
	
	public ActionRequest(){
	}
	
	public void setContentId(int contentId){
		params.putNumber("contentId", contentId);
	}
	
	public void setMethod(String method){
		params.putValue("method", method);
	}
	
	public void setProductId(int productId){
		params.putNumber("productId", productId);
	}	
}
