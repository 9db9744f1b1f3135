/*
 * Holds the product-keyed post counts set by UserPostStatParser. stats stays null until setStats
 * runs, which the parser does only when isSuccess is true.
 */
package com.lornelio.api.content;

import java.util.HashMap;

public class UserPostStatResponse extends BaseResponse {
	
	private HashMap<String,Integer> stats;
	
	public void setStats(HashMap<String, Integer> map) {
		this.stats = map;
	}
	
	public HashMap<String, Integer> getStats() {
		return stats;
	}

	@Override
	public String toString() {
		return "GetUserPostStatResponse [map=" + stats + "]";
	}
}
