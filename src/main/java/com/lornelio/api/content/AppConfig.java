/*
 * Keeps process-wide client state in static fields. These are the ApiFrParams block that
 * BaseRequest puts in every request, the signed-in user whose sid and id drive requests and login
 * checks, and the last ConfigResponse. Device ids come from TelephonyManager, with a UUID fallback
 * kept in the PREF_NAME shared preferences so it stays the same across launches. The getters
 * return the live shared objects rather than copies, so saveUser's changes show through earlier
 * references from getCurrentUser.
 */
package com.lornelio.api.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.lornelio.api.model.ApiFrParams;
import com.lornelio.api.model.UserDto;

import java.util.UUID;

public class AppConfig {
	public static final String PREF_NAME="conf.enjoy.humor.pref";
	/**
	 * Filled once by the static block below; setImei later changes this same shared object.
	 */
	private static final ApiFrParams config=new ApiFrParams();
	private static ConfigResponse configResponse;
	private static UserDto currentUser=new UserDto();
	
	static {
		config.setFrVer(1);
		config.setApp("humor");
		config.setAppVerStr("1.0.0");
		config.setAppVerInt(1);
		config.setPlat("android");		
	}
	
	/**
	 * Returns currentUser's addTime, so the value changes whenever saveUser copies in a new user.
	 */
	public static String getSignature(){
		return currentUser.getAddTime();
	}
	
	public static String getDeviceId(Context ctx){
		SharedPreferences settings = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService("phone");
		String deviceId=tm.getDeviceId();
		
		// A missing telephony id falls back to the stored value. The new UUID is used only when
		// nothing is stored yet, and writing it back keeps later calls on the same value.
		if(deviceId == null || "".equals(deviceId)) {
			String defaultDeviceId = settings.getString("defaultDeviceId", UUID.randomUUID().toString());
			SharedPreferences.Editor editor=settings.edit();//获取编辑器
		    editor.putString("defaultDeviceId", defaultDeviceId);
		    editor.commit();//提交修改
		    return defaultDeviceId;
		}
		return deviceId;
	}
	
	/**
	 * Resets only the object passed in. Passing getCurrentUser() sets its id to 0, which makes
	 * isLoggedIn return false.
	 */
	public static void clearUser(UserDto user){
		user.setId(0);
		user.setUserName("");
		user.setPassword("");
		user.setEmail("");
		user.setImei("");
		user.setAddTime("");
	}
		
	/**
	 * Writes the user name to a file named from the app name plus "db". It then copies the fields
	 * into the shared currentUser object instead of replacing it.
	 */
	public static void saveUser(UserDto user,Context ctx){
		FileUtil.writeFileText(config.getApp()+"db",user.getUserName(),true,ctx);
		

		currentUser.setId(user.getId());
		currentUser.setUserName(user.getUserName());
		currentUser.setPassword(user.getPassword());
		currentUser.setEmail(user.getEmail());
		currentUser.setSid(user.getSid());
		currentUser.setAddTime(user.getAddTime());
		
		currentUser.setBio(user.getBio());
		currentUser.setAvatarUrl(user.getAvatarUrl());
	}
	
	public static void setConfigResponse(ConfigResponse configResponse){
		AppConfig.configResponse=configResponse;
	}
	
	public static void setImei(String imei){
		config.setImei(imei);
	}

	public static ApiFrParams getConfig(){
		return config;
	}
	
	/**
	 * Unlike getDeviceId, this always writes the chosen id back, so a telephony id overwrites an
	 * earlier UUID fallback.
	 */
	public static String persistDeviceId(Context ctx){
		SharedPreferences settings = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService("phone");
		String deviceId=tm.getDeviceId();
		if(deviceId == null || "".equals(deviceId)) {
			deviceId = settings.getString("defaultDeviceId", UUID.randomUUID().toString());
		}
		SharedPreferences.Editor editor=settings.edit();//获取编辑器
	    editor.putString("defaultDeviceId", deviceId);
	    editor.commit();
		
		return deviceId;
	}

	public static int getTimeout() {
	    return 10000;
	}
	
	public static String getSessionId(){
		return currentUser.getSid();
	}

	public static UserDto getCurrentUser(){
		return currentUser;
	}
	
	/**
	 * Logged in means an id above zero, so a cleared user with id 0 counts as logged out.
	 */
	public static boolean isLoggedIn() {
		return currentUser.getId()>0;
	}
	
	public static ConfigResponse getConfigResponse() {
		return configResponse;
	}
	
	public static String getAvatar(){
		return currentUser.getAvatarUrl();
	}

	public static String getNickName(){
		return currentUser.getUserName();
	}
	
	public static int getUserId(){
		return currentUser.getId();
	}

	/**
	 * Builds a string such as "(Android 4.4; ModelX 19; 720x1280; " from the release, model, SDK
	 * level and display size.
	 */
	public static String getUserAgent(Context ctx){
		Display d = ((WindowManager) ctx.getSystemService(
        		Context.WINDOW_SERVICE)).getDefaultDisplay();
				
		StringBuffer s = new StringBuffer();
		s.append("(").append("Android").append(" ");
		s.append(Build.VERSION.RELEASE).append("; ");
		s.append(Build.MODEL).append(" ");
		s.append(Build.VERSION.SDK).append("; ");
		s.append(d.getWidth()).append("x").append(d.getHeight()).append("; ");
		return s.toString();
	}
}
