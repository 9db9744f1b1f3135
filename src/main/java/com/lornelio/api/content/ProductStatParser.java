/*
 * Parses per-product statistics. The data object must hold a string for each product id that
 * ProductStatRequest sends (1 to 6, 100 and 101), plus the same ids with a _t suffix, and all of
 * them go into one map on ProductStatResponse. unread_msg becomes the response's JSON data when it
 * is not empty.
 */
package com.lornelio.api.content;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductStatParser extends BaseApi{
	
	@Override
	protected BaseResponse newResponse() {
		return newProductStatResponse();
	}

	protected void parseProductStat(boolean isSuccess, ProductStatResponse response, JSONObject json) throws JSONException{
		// Every key is read with getString, so a missing data object or any single missing key
		// throws JSONException, and no stats are stored.
		JSONObject data = json.getJSONObject("data");
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("1", data.getString("1"));
		map.put("2", data.getString("2"));
		map.put("3", data.getString("3"));
		map.put("4", data.getString("4"));
		map.put("5", data.getString("5"));
		map.put("6", data.getString("6"));
		map.put("100", data.getString("100"));
		map.put("101", data.getString("101"));
		
		map.put("1_t", data.getString("1_t"));
		map.put("2_t", data.getString("2_t"));
		map.put("3_t", data.getString("3_t"));
		map.put("4_t", data.getString("4_t"));
		map.put("5_t", data.getString("5_t"));
		map.put("6_t", data.getString("6_t"));
		map.put("100_t", data.getString("100_t"));
		map.put("101_t", data.getString("101_t"));
		
		response.setStats(map);
		// unread_msg must be present. It is first read as text and is read as an array only when
		// that text is not empty; otherwise jsonData stays null.
		if(!"".equals(json.getString("unread_msg"))){
			response.setJsonData(json.getJSONArray("unread_msg"));
		}
		
	}

	@Override
	protected void parseResponse(boolean isSuccess, BaseResponse response,
			JSONObject json) throws JSONException {
		parseProductStat(isSuccess, (ProductStatResponse)response, json);
	}

	@Override
	public void initDefaults() {
		this.cacheable = true;
		this.subPath = ""; 
		this.type = "humor";
	}
	
	protected ProductStatResponse newProductStatResponse(){
		return new ProductStatResponse();
	}
	
}
