/*
 * Keeps app-wide settings in static fields and moves them to and from SharedPreferences.
 * loadSettings fills the fields, and saveSettings writes endTime and textSize back.
 * saveUpgradeTips stores the per-IMEI tips switch along with the time of the check. Every caller
 * shares these statics, so loadSettings must run before textSize or upgradeTipsEnabled are read
 * for their stored values.
 */
package com.lornelio;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.Log;

import com.lornelio.api.content.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppSettings {

	public final static int SIZE_LARGE = 20;
	public final static int SIZE_MEDIUM = 18;
	public final static int SIZE_SMALL = 16;
	
	public static boolean upgradeTipsEnabled=true;
	
	public static String endTime="0000-00-00 00:00:00";

	/** 字体大小 大中小 分别对应20、18、16 */
	public static int textSize = SIZE_MEDIUM;
	
	/**
	 * Maps textSize to its display name; a size that matches none of the three constants keeps the
	 * medium name.
	 */
	public static String getTextSizeName(){
		String textSizeName="中号";
		textSizeName=  textSize == SIZE_SMALL ? "小号": textSizeName;
		textSizeName=  textSize == SIZE_MEDIUM ? "中号": textSizeName;
		textSizeName=  textSize == SIZE_LARGE ? "大号": textSizeName;
		return textSizeName;
	}
	public static void init(Context context) {
		
	}

	public static void loadSettings(SharedPreferences prefs) {
		endTime=prefs.getString("endTime", "0000-00-00 00:00:00");
		
		textSize = prefs.getInt("textSize", SIZE_MEDIUM);
		 //更新tips显示策略:如果更新检查时间戳距今已经超过一天，则直接显示.
		try {
			Date now=new Date();
			Date checkUpdateTime= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(prefs.getString("checkUpdateTime","0000-00-00 00:00:00") );
			// Counts whole days by integer division of the millisecond gap; for example, 30 hours
			// gives 1 and 23 hours gives 0.
			long dayInterval=(now.getTime()-checkUpdateTime.getTime())/(1000*60*60*24);
			// After a day or more the tips always show; within a day the stored per-IMEI switch
			// decides, defaulting to the current field value.
			if(dayInterval >= 1){
				upgradeTipsEnabled=true;
			}else{
				upgradeTipsEnabled = prefs.getBoolean("upgradeTips_"+AppConfig.getConfig().getImei(), upgradeTipsEnabled);
			}
		} catch (Exception e) {
			// A date that fails to parse, or any other error in this block, turns the tips off.
			Log.v("log", "eerr---"+e);
			upgradeTipsEnabled=false;//dafault是否显示
		}
	}
	/**
	 *  保存更新提示开关及检查时间
	 */
	public static void saveUpgradeTips(SharedPreferences prefs,boolean tipsEnabled) {
		// Stores the switch under the same IMEI-suffixed key that loadSettings reads and stamps
		// the check time in the format it parses; a null prefs writes nothing.
		if (prefs != null) {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean("upgradeTips_"+AppConfig.getConfig().getImei(), tipsEnabled);
			edit.putString("checkUpdateTime", DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString());
			edit.commit();
		}
	}
	public static void saveSettings(SharedPreferences prefs) {
		if (prefs != null) {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("endTime", endTime);
			
			edit.putInt("textSize", textSize);
			
			edit.commit();
		}
	}

	public static boolean isWithinEndTime(){
		
		if("0000-00-00 00:00:00".equals(endTime)){
		
		}
		String curTime=DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
		if(curTime.compareTo(endTime)>0){
		}
		
		return true;
	}

}
