/*
 * Turns a registration reply into a RegisterResponse. On success it reads the "data" object into a
 * new UserDto and attaches it; otherwise getUser stays null.
 */
package com.lornelio.api.content;

import org.json.JSONException;
import org.json.JSONObject;

import com.lornelio.api.model.UserDto;

public class RegisterApi extends BaseApi {
	@Override
	protected BaseResponse newResponse() {
		return createResponse();	
	}

	@Override
	protected void parseResponse(boolean success,BaseResponse data,JSONObject jsonObj) throws JSONException{
		parseResponse(success,(RegisterResponse)data,jsonObj);
	}

	protected void parseResponse(boolean success,RegisterResponse data,JSONObject jsonObj) throws JSONException{
		if (success) {
			// getJSONObject throws JSONException if a successful reply lacks "data".
			JSONObject dataInfo = jsonObj.getJSONObject("data");		
			
			UserDto newUser=new UserDto();
			newUser.loadFromJson(dataInfo);
			data.setUser(newUser);
		}
	}
	
	protected RegisterResponse createResponse(){
		return new RegisterResponse();
	}

	@Override
	public void initDefaults(){
    	cacheable=true;
    	subPath="";
    	type="user";		
	}	
}
