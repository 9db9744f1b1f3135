package com.lornelio.api.content;

/**
 * Adds a comment: the fan id is the product, the direction the content it is written on.
 */
public class ReportRequest extends BaseRequest {
	public int getApiVersion(){return 1;}

	public ReportRequest(){
		params.putValue("method", "addComment");
	}

	public void setFanId(int productId){
		params.putNumber("productId", productId);
	}

	public void setDirection(int contentId){
		params.putNumber("contentId", contentId);
	}

	public void setName(String content){
		params.putValue("content", content);
	}
}
