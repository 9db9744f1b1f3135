/*
 * Hosts the bottom tab bar: three icon-only tabs, each starting its own activity through an
 * Intent, with the first tab current at launch. Once the tabs exist, reflection swaps the tab
 * widget's private strip drawables, with field names picked by SDK level. Each tab's title is then
 * colored white over a background set by whether it is current. Last, it runs an update check when
 * the stored setting asks for one and makes sure a device UUID is kept in the deviceUuid
 * preferences.
 */
package com.lornelio;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.lornelio.api.content.PreferenceHelper;
import com.lornelio.view.MoreActivity;
import com.lornelio.view.UserCenterActivity;

import java.lang.reflect.Field;
import java.util.UUID;

public class ChooseTabActivity extends TabActivity {
	TabHost tabHost;
	TabWidget tabWidget;
	ProgressBar progressBar;
	public ProgressDialog progressDialog;

	Field leftStripField, rightStripField;

	int width, height;

	private String pendingValue = "";
	private SharedPreferences prefs;

	private static final String UPDATE_TAG = "Update";

    private int selectedTab = 0;

	/**
	 * Returns a fresh random UUID string and logs it, so two calls never share a value, unlike
	 * generateDeviceUuid.
	 */
	private String generateUuid() {

		UUID uuid = UUID.randomUUID();
		// 取得uuid
		String uuidStr = uuid.toString();
		Log.d("log", "----->UUID" + uuid);

		return uuidStr;
	}

	/**
	 * Builds a repeatable id from the device id, SIM serial and ANDROID_ID, so the same three
	 * values always give the same UUID string.
	 */
	public String generateDeviceUuid() {
		final TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		// Concatenating with "" turns a null result into the text "null", so the hashCode calls
		// below never see null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ android.provider.Settings.Secure.getString(
						getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
		// High 64 bits are the ANDROID_ID hash; the low 64 bits hold the device id hash in the
		// upper 32 and the SIM serial hash in the lower 32. The 0xffffffffL mask stops sign
		// extension, so a serial hash of -1 stays 0x00000000FFFFFFFF instead of all ones, which
		// would wipe out the device id bits in the OR.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
		return deviceUuid.toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android rejects window features requested after the
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.choosetab);

		tabHost = getTabHost();
	
		Intent homeIntent = new Intent(ChooseTabActivity.this,
				NewChooseActivity.class);

		Intent userCenterIntent = new Intent(ChooseTabActivity.this,
				UserCenterActivity.class);
			
		Intent moreIntent = new Intent(ChooseTabActivity.this,
				MoreActivity.class);

		tabHost.addTab(tabHost.newTabSpec("tab1")
				.setIndicator("", getResources().getDrawable(R.drawable.bottom_home))
				.setContent(homeIntent));
		tabHost.addTab(tabHost.newTabSpec("tab3")
				.setIndicator("", getResources().getDrawable(R.drawable.bottom_user))
				.setContent(userCenterIntent));

		tabHost.addTab(tabHost.newTabSpec("tab4")
				.setIndicator("", getResources().getDrawable(R.drawable.bottom_more))
				.setContent(moreIntent));

		tabHost.setCurrentTab(0);
		tabWidget = tabHost.getTabWidget();

		// Any failure here, such as a field this platform lacks, is caught and logged, and the
		// default strips stay.
		try {
			int sdkVersion = Integer.parseInt(Build.VERSION.SDK);

			// SDK 7 and below name the strips mBottomLeftStrip and mBottomRightStrip; later levels
			// use mLeftStrip and mRightStrip.
			if (sdkVersion <= 7) {
				leftStripField = tabWidget.getClass().getDeclaredField(
						"mBottomLeftStrip");
				rightStripField = tabWidget.getClass().getDeclaredField(
						"mBottomRightStrip");
				if (!leftStripField.isAccessible()) {
					leftStripField.setAccessible(true);
				}

				if (!rightStripField.isAccessible()) {
					rightStripField.setAccessible(true);
				}

				leftStripField.set(tabWidget,
						getResources().getDrawable(R.drawable.bottom_strip));
				rightStripField.set(tabWidget,
						getResources().getDrawable(R.drawable.bottom_strip));
			} else {

				leftStripField = tabWidget.getClass().getDeclaredField(
						"mLeftStrip");
				rightStripField = tabWidget.getClass().getDeclaredField(
						"mRightStrip");
				if (!leftStripField.isAccessible()) {
					leftStripField.setAccessible(true);
				}

				if (!rightStripField.isAccessible()) {
					rightStripField.setAccessible(true);
				}

				leftStripField.set(tabWidget,
						getResources().getDrawable(R.drawable.bottom_strip));
				rightStripField.set(tabWidget,
						getResources().getDrawable(R.drawable.bottom_strip));
			}
		} catch (Exception e) {
			Log.v("log", "exception:" + e);
		}

		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View v = tabWidget.getChildTabViewAt(i);
			// Each indicator view must contain a TextView with android.R.id.title for this cast
			// and call to work.
			TextView tv = (TextView) v.findViewById(android.R.id.title);
			//it is for color chang 
			tv.setTextColor(this.getResources().getColorStateList(
					android.R.color.white));

			// Tab 0 was made current above, so only the first tab gets the selected background
			// here.
			if (tabHost.getCurrentTab() == i) {

				v.setBackgroundColor(0xFF0C408D);
			} else {
				v.setBackgroundColor(Color.parseColor("#2873C2"));
			}
		}

		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		
		// prefs first points at the setting file and is reassigned to deviceUuid below.
		prefs = getSharedPreferences("setting", MODE_PRIVATE);
		AppSettings.loadSettings(prefs);
		// The flag is saved as false right after the check starts, so a later loadSettings from
		// the same file reads it as off.
		if (AppSettings.upgradeTipsEnabled) {
			new CheckAppUpdate(this, false);
			
			AppSettings.saveUpgradeTips(prefs, false);
		}
		prefs = getSharedPreferences("deviceUuid", MODE_PRIVATE);
		String uuid = PreferenceHelper.getDeviceUuid(prefs);
		// An empty stored value means no id yet; the generated one is saved, so later launches
		// reuse it instead of building it again.
		if("".equals(uuid)){
			uuid = generateDeviceUuid();
			PreferenceHelper.saveDeviceUuid(prefs, uuid);
		}

	}

}
