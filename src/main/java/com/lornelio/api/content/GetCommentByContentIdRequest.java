/*
 * Builds a getCommentByContentId request at API version 1. The constructor sets the method name in
 * the inherited params, and each setter adds one numeric parameter: content ID, page number, page
 * size or product ID.
 */
package com.lornelio.api.content;

public class GetCommentByContentIdRequest extends BaseRequest {
	
	public GetCommentByContentIdRequest() {
		params.putValue("method", "getCommentByContentId");
	}
	
	@Override
	public int getApiVersion() {
		return 1;
	}

	public void setContentId(int contentId){
		params.putNumber("contentId",contentId);
	}
	
	public void setPageNo(int pageNo){
		params.putNumber("pageNo",pageNo);
	}
	
	public void setPageSize(int pageSize){
		params.putNumber("pageSize",pageSize);
	}
	
	public void setProductId(int productId){
		params.putNumber("productId",productId);
	}
}
