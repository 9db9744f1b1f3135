/*
 * Builds a getCommentByUserId request at API version 1. The constructor sets the method name, and
 * the setters add the user ID and the paging numbers as numeric parameters.
 */
package com.lornelio.api.content;

public class GetCommentByUserIdRequest extends BaseRequest {
	
	public GetCommentByUserIdRequest() {
		params.putValue("method", "getCommentByUserId");
	}
	
	@Override
	public int getApiVersion() {
		return 1;
	}

	public void setPageNo(int pageNo){
		params.putNumber("pageNo",pageNo);
	}
	
	public void setPageSize(int pageSize){
		params.putNumber("pageSize",pageSize);
	}
	
	public void setUserId(int userId){
		params.putNumber("userId",userId);
	}
}
