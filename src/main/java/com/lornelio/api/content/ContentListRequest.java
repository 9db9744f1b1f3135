/*
 * Builds the parameters for a content list call. Each setter writes one named entry into the
 * inherited params map, with numbers stored as their decimal text. Setting the same field twice
 * keeps only the last value.
 */
package com.lornelio.api.content;

public class ContentListRequest extends BaseRequest {

	@Override
	public int getApiVersion() {
		return 1;
	}

	public void setPageNo(int pageNo) {
        this.params.putNumber("pageNo", pageNo);
    }
	
	public void setAllContent(String allContent) {
        this.params.putValue("allContent", allContent);
    }
	
	public void setPageSize(int pageSize) {
		this.params.putNumber("pageSize", pageSize);
    }
	
	public void setDate(String date) {
        this.params.putValue("date", date);
    }
	
	/**
	 * No method value is filled in here by default, so callers set it themselves.
	 */
	public void setMethod(String method) {
        this.params.putValue("method",  method);
    }
	
	public void setProductId(int productId) {
        this.params.putNumber("productId", productId);
    }
	
	public void setOrder(String order){
		this.params.putValue("order",  order);
	}
	
	public void setUserId(int userId){
		this.params.putNumber("userId",  userId);
	}
	
	public void setOrderBy(String orderBy){
		this.params.putValue("orderBy",  orderBy);
	}
	
	public void setKey(String key){
		this.params.putValue("key", key);
	}
}
