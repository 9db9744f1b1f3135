/*
 * loadUser and saveUser map each UserDto field to a preference of the same name, with defaults for
 * anything never stored. The device UUID sits beside them in whatever preferences the caller
 * passes.
 */
package com.lornelio.api.content;

import android.content.SharedPreferences;

import com.lornelio.api.model.UserDto;

/**
 * Keeps the logged-in user and the device UUID in shared preferences.
 */
public class PreferenceHelper {

	public static void loadUser(SharedPreferences prefs, UserDto user) {
		user.setId(prefs.getInt("id", 0));
		user.setTag(prefs.getString("tag", ""));
		user.setUserName(prefs.getString("userName", ""));
		user.setNickName(prefs.getString("nickName", ""));
		user.setPassword(prefs.getString("password", ""));
		user.setImei(prefs.getString("imei", ""));
		user.setEmail(prefs.getString("email", ""));
		user.setSid(prefs.getString("sid", ""));
		// An absent addTime reads as the all-zero timestamp string rather than an empty one.
		user.setAddTime(prefs.getString("addTime", "0000-00-00 00:00:00"));
		user.setBio(prefs.getString("bio", ""));
		user.setAvatarUrl(prefs.getString("avatarUrl", ""));
		user.setRemark(prefs.getString("remark", ""));
		user.state = prefs.getInt("state", 0);
	}

	public static void saveUser(SharedPreferences prefs, UserDto user) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("id", user.getId());
		edit.putString("tag", user.getTag());
		edit.putString("userName", user.getUserName());
		edit.putString("nickName", user.getNickName());
		// The password is removed instead of saved, so a later loadUser gets the empty default for
		// it.
		edit.remove("password");
		edit.putString("imei", user.getImei());
		edit.putString("email", user.getEmail());
		edit.putString("sid", user.getSid());
		edit.putString("addTime", user.getAddTime());
		edit.putString("bio", user.getBio());
		edit.putString("avatarUrl", user.getAvatarUrl());
		edit.putString("remark", user.getRemark());
		edit.putInt("state", user.state);
		// commit writes synchronously before it returns.
		edit.commit();
	}

	public static void clear(SharedPreferences prefs) {
		// Clears every key in these preferences, including the device UUID when it is kept in the
		// same ones.
		prefs.edit().clear().commit();
	}

	public static String getDeviceUuid(SharedPreferences prefs) {
		return prefs.getString("deviceUuid", "");
	}

	public static void saveDeviceUuid(SharedPreferences prefs, String uuid) {
		prefs.edit().putString("deviceUuid", uuid).commit();
	}
}
