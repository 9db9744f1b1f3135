/*
 * Carries configuration values from a reply: whether ads are shown, the text of the point rule and
 * a point count. Each value is written by its setter and read back by its getter.
 */
package com.lornelio.api.content;

public class ConfigResponse extends BaseResponse {
	
	//true 显示广告 false 不显示广告
	private boolean displayAd;
	//积分规则
	private String pointRule;
	private int point;
	
	public void setDisplayAd(boolean displayAd){
		this.displayAd = displayAd;
	}
	
	public void setPoint(int point){
		this.point = point;
	}
	
	public void setPointRule(String pointRule){
		this.pointRule = pointRule;
	}
	
	public String getPointRule(){
		return pointRule;
	}
	
	public int getPoint(){
		return point;
	}
	
	public boolean isDisplayAd(){
		return displayAd;
	}

	@Override
	public String toString() {
		// point is left out of this string.
		return "GetConfigResponse [displayAd=" + displayAd + ", pointRule=" + pointRule + "]";
	}
	
	
	
}
