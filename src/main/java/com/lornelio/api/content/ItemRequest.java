/*
 * Fixes the method to addContent; content and productId are sent only after their setters are
 * called.
 */
package com.lornelio.api.content;

/**
 * Posts a new item written by the logged-in user.
 */
public class ItemRequest extends BaseRequest {
	public int getApiVersion(){return 1;}

	public ItemRequest(){
		params.putValue("method", "addContent");
	}

	public void setContent(String content){
		params.putValue("content", content);
	}

	public void setProductId(int productId){
		params.putNumber("productId", productId);
	}
}
