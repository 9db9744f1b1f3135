/*
 * The constructor fixes the method to getForumList, and each setter adds one numeric parameter, so
 * only the setters that are called put values into the body.
 */
package com.lornelio.api.content;

/**
 * One page of a product's items, newest first.
 */
public class ForumRequest extends BaseRequest {
	public int getApiVersion(){return 1;}

	public ForumRequest(){
		params.putValue("method", "getForumList");
	}

	public void setProductId(int productId){
		params.putNumber("productId", productId);
	}

	public void setPageNo(int pageNo){
		params.putNumber("pageNo", pageNo);
	}

	public void setPageSize(int pageSize){
		params.putNumber("pageSize", pageSize);
	}
}
