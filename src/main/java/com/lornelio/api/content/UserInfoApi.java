/*
 * Turns a user info reply into a UserInfoResponse. On success it loads "data" into a new UserDto
 * and adds the avatar URL and bio; otherwise getUser stays null.
 */
package com.lornelio.api.content;

import org.json.JSONException;
import org.json.JSONObject;

import com.lornelio.api.model.UserDto;

public class UserInfoApi extends BaseApi {
	@Override
	protected BaseResponse newResponse() {
		return createResponse();	
	}

	@Override
	protected void parseResponse(boolean success,BaseResponse data,JSONObject jsonObj) throws JSONException{
		parseResponse(success,(UserInfoResponse)data,jsonObj);
	}

	protected void parseResponse(boolean success,UserInfoResponse data,JSONObject jsonObj) throws JSONException{
		if (success) {
			JSONObject dataInfo = jsonObj.getJSONObject("data");		
			
			UserDto newUser=new UserDto();
			newUser.loadFromJson(dataInfo);
			
			// getString throws JSONException when "avatar" or "signature" is absent, so a
			// successful reply must include both keys.
			String value=dataInfo.getString("avatar");																				
			newUser.setAvatarUrl(value);

			value=dataInfo.getString("signature");																				
			newUser.setBio(value);			
			
			data.setUser(newUser);
		}
	}
	
	protected UserInfoResponse createResponse(){
		return new UserInfoResponse();
	}

	@Override
	public void initDefaults(){
    	cacheable=true;
    	subPath="";
    	type="user";		
	}	
}
