package com.lornelio.api.content;

import org.json.JSONObject;

public class ItemListApi extends BaseApi {
	@Override
	protected BaseResponse newResponse() {
		return new EmptyResponse();
	}

	@Override
	protected void parseResponse(boolean success,BaseResponse data,JSONObject jsonObj){
	}

	@Override
	public void initDefaults(){
		cacheable=true;
		subPath="";
		type="user";
	}
}
