/*
 * Holds the map of integer counts set by UserContentStatParser. stats has no initial value, so
 * getStats returns null until setStats is called.
 */
package com.lornelio.api.content;

import java.util.HashMap;

public class UserContentStatResponse extends BaseResponse {
	
	private HashMap<String,Integer> stats;
	
	public void setStats(HashMap<String, Integer> map) {
		this.stats = map;
	}
	
	public HashMap<String, Integer> getStats() {
		return stats;
	}

	@Override
	public String toString() {
		return "getUserContentStatResponse [map=" + stats + "]";
	}
}
