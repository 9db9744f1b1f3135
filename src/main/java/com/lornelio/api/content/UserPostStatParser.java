/*
 * Parses per-user post counts. For each product id that UserPostStatRequest sends, it reads one
 * integer keyed id_1 from the data object into a map on UserPostStatResponse. parseResponse casts
 * the response it receives to that type and delegates here.
 */
package com.lornelio.api.content;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPostStatParser extends BaseApi{
	
	@Override
	protected BaseResponse newResponse() {
		return newUserPostStatResponse();
	}

	protected void parseUserPostStat(boolean isSuccess, UserPostStatResponse response, JSONObject json) throws JSONException{
		// An unsuccessful response returns before data is read, leaving the response's stats null.
		// Otherwise any missing key throws JSONException.
		if(!isSuccess){
			return;
		}
		JSONObject data = json.getJSONObject("data");
		
		HashMap<String,Integer> map = new HashMap<String,Integer>();
		map.put("1_1", data.getInt("1_1"));
		map.put("2_1", data.getInt("2_1"));
		map.put("3_1", data.getInt("3_1"));
		map.put("4_1", data.getInt("4_1"));
		map.put("5_1", data.getInt("5_1"));
		map.put("6_1", data.getInt("6_1"));
		map.put("100_1", data.getInt("100_1"));
		map.put("101_1", data.getInt("101_1"));
		
		response.setStats(map);
	}

	@Override
	protected void parseResponse(boolean isSuccess, BaseResponse response,
			JSONObject json) throws JSONException {
		parseUserPostStat(isSuccess, (UserPostStatResponse)response, json);
	}

	@Override
	public void initDefaults() {
		this.cacheable = true;
		this.subPath = ""; 
		this.type = "humor";
	}
	
	protected UserPostStatResponse newUserPostStatResponse(){
		return new UserPostStatResponse();
	}
	
}
