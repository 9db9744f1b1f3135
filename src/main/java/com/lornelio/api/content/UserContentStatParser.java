/*
 * Parses per-user content counts. For each product id that UserContentStatRequest sends (1 to 6,
 * 100 and 101), it reads two integers keyed id_1 and id_2 from the data object. All sixteen values
 * go into one map on UserContentStatResponse.
 */
package com.lornelio.api.content;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserContentStatParser extends BaseApi{
	
	@Override
	protected BaseResponse newResponse() {
		return newUserContentStatResponse();
	}

	protected void parseUserContentStat(boolean isSuccess, UserContentStatResponse response, JSONObject json) throws JSONException{
		// Each key is read with getInt, so a missing data object, a missing key or a value that
		// cannot be read as an int throws JSONException before setStats runs. The response's map
		// then stays null.
		JSONObject data = json.getJSONObject("data");
		
		HashMap<String,Integer> map = new HashMap<String,Integer>();
		map.put("1_1", data.getInt("1_1"));
		map.put("1_2", data.getInt("1_2"));
		map.put("2_1", data.getInt("2_1"));
		map.put("2_2", data.getInt("2_2"));
		map.put("3_1", data.getInt("3_1"));
		map.put("3_2", data.getInt("3_2"));
		map.put("4_1", data.getInt("4_1"));
		map.put("4_2", data.getInt("4_2"));
		map.put("5_1", data.getInt("5_1"));
		map.put("5_2", data.getInt("5_2"));
		map.put("6_1", data.getInt("6_1"));
		map.put("6_2", data.getInt("6_2"));
		map.put("100_1", data.getInt("100_1"));
		map.put("100_2", data.getInt("100_2"));
		map.put("101_1", data.getInt("101_1"));
		map.put("101_2", data.getInt("101_2"));
		
		response.setStats(map);
	}

	@Override
	protected void parseResponse(boolean isSuccess, BaseResponse response,
			JSONObject json) throws JSONException {
		parseUserContentStat(isSuccess, (UserContentStatResponse)response, json);
	}

	@Override
	public void initDefaults() {
		this.cacheable = true;
		this.subPath = ""; 
		this.type = "humor";
	}
	
	protected UserContentStatResponse newUserContentStatResponse(){
		return new UserContentStatResponse();
	}
	
}
