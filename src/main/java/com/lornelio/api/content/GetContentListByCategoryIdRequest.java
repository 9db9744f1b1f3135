/*
 * Builds a getContentListByCategoryId request at API version 1. It filters by category and,
 * optionally, by topic and time, with paging and ordering values as extra parameters. Every
 * instance starts with unread set to 1 before the method name is added.
 */
package com.lornelio.api.content;

public class GetContentListByCategoryIdRequest extends BaseRequest {
	
	public GetContentListByCategoryIdRequest() {
		// No setter changes unread, so it is always 1 for requests of this type.
		params.putNumber("unread",1);
		params.putValue("method", "getContentListByCategoryId");
	}
	
	@Override
	public int getApiVersion() {
		return 1;
	}

	public void setCategoryId(int categoryId){
		params.putNumber("categoryId",categoryId);
	}

	public void setAllContent(String allContent){
		params.putValue("allContent",allContent);
	}

	public void setPageNo(int pageNo){
		params.putNumber("pageNo",pageNo);
	}

	public void setOrder(String order){
		params.putValue("order",order);
	}

	public void setPageSize(int pageSize){
		params.putNumber("pageSize",pageSize);
	}

	public void setOrderBy(String orderBy){
		params.putValue("orderBy",orderBy);
	}

	public void setProductId(int productId){
		params.putNumber("productId",productId);
	}

	public void setTime(int time){
		params.putNumber("time",time);
	}

	public void setTopicId(int topicId){
		params.putNumber("topicId",topicId);
	}
}
