package com.lornelio.api.model;

/**
 * Plain holder for request parameters. String fields start as "" so an unset field adds an empty
 * segment to buildKey, not "null"; a setter given null still stores null.
 */
public class ApiFrParams {
	/**
	 * 应用ID
	 */
	private String app = "";
	/**
	 * 应用版本数字格式
	 */
	private int appVerInt;
	/**
	 * 应用版本名称
	 */
	private String appVerStr = "";
	private int frVer;
	/**
	 * 手机识别码
	 */
	private String imei = "";
	/**
	 * 手机操作系统
	 */
	private String plat = "";

	/**
	 * 使用默认构造器创建对象
	 */
	public ApiFrParams() {
	}

	/**
	 * @return app
	 */
	public String getApp() {
		return app;
	}

	/**
	 * @return appVerInt
	 */
	public int getAppVerInt() {
		return appVerInt;
	}

	/**
	 * @return appVerStr
	 */
	public String getAppVerStr() {
		return appVerStr;
	}

	/**
	 * @param app
	 */
	public void setApp(String app) {
		this.app = app;
	}

	/**
	 * @param appVerInt
	 */
	public void setAppVerInt(int appVerInt) {
		this.appVerInt = appVerInt;
	}

	/**
	 * @param appVerStr
	 */
	public void setAppVerStr(String appVerStr) {
		this.appVerStr = appVerStr;
	}

	/**
	 * @return frVer
	 */
	public int getFrVer() {
		return frVer;
	}

	/**
	 * @return imei
	 */
	public String getImei() {
		return imei;
	}

	/**
	 * @return plat
	 */
	public String getPlat() {
		return plat;
	}
	/**
	 * Joins all six fields with "_" in this fixed order, e.g. frVer 2, app "a", appVerStr "1.0",
	 * appVerInt 10, plat "p", imei "x" gives "2_a_1.0_10_p_x".
	 */
	public String buildKey(){
		return frVer+"_"+app+"_"+appVerStr+"_"+appVerInt+"_"+plat+"_"+imei;
	}
	/**
	 * @param frVer
	 */
	public void setFrVer(int frVer) {
		this.frVer = frVer;
	}

	/**
	 * @param imei
	 */
	public void setImei(String imei) {
		this.imei = imei;
	}

	/**
	 * @param plat
	 */
	public void setPlat(String plat) {
		this.plat = plat;
	}

	/**
	 * 返回当前可读的对象文本信息<br />
	 * overrides Object.toString()
	 */
	public String toString() {
		return "ApiFr [app=" + app + ", appVerInt=" + appVerInt
				+ ", appVerStr=" + appVerStr + ", frVer=" + frVer + ", imei="
				+ imei + ", plat=" + plat + "]";
	}
}
