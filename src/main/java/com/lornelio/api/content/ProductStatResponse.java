package com.lornelio.api.content;

import java.util.HashMap;

import org.json.JSONArray;

public class ProductStatResponse extends BaseResponse {
	
	
	/**
	 * Starts as an empty map, so getStats is non-null before setStats runs; setStats replaces the
	 * reference rather than copying. jsonData stays null until set.
	 */
	private HashMap<String,String> stats = new HashMap<String,String>();
	private JSONArray jsonData;
	
	public void setStats(HashMap<String, String> map) {
		this.stats = map;
	}
	
	public void setJsonData(JSONArray jsonData) {
		this.jsonData = jsonData;
	}
	
	public JSONArray getJsonData() {
		return jsonData;
	}
	
	public HashMap<String, String> getStats() {
		return stats;
	}

	@Override
	public String toString() {
		return "GetProductStatResponse [map=" + stats + "]";
	}
}
