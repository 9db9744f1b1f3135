/*
 * Only method is set at construction. sid and signature are added when their setters are called,
 * and then travel in the form body.
 */
package com.lornelio.api.content;

/**
 * A user request named by its method, e.g. "saveMyUserInfo".
 */
public class ItemListRequest extends BaseRequest {
	public int getApiVersion(){return 1;}

	public ItemListRequest(String method){
		params.putValue("method", method);
	}

	public void setSessionId(String sid){
		params.putValue("sid", sid);
	}

	public void setSignature(String signature){
		params.putValue("signature", signature);
	}
}
