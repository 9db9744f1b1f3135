/*
 * Handles replies to content action requests by producing an EmptyResponse for BaseApi to fill. It
 * adds no parsing of its own, so callers see only the base result fields.
 */
package com.lornelio.api.content;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionApi extends BaseApi {

	@Override
	protected BaseResponse newResponse() {
		return createResponse();
	}

	protected EmptyResponse createResponse(){
		return new EmptyResponse();
	}
	
	@Override
	protected void parseResponse(boolean success,BaseResponse data,JSONObject jsonObj) throws JSONException{
		parseResponse(success,(EmptyResponse)data,jsonObj);
	}


	/**
	 * Left empty, so the data section of a reply is never read, whether or not the call succeeded.
	 */
	protected void parseResponse(boolean success,EmptyResponse data,JSONObject jsonObj) throws JSONException{
	}
	
	@Override
	public void initDefaults(){
    	cacheable=true;
    	subPath="";
    	type="user";		
	}	
}
