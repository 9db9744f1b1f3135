/*
 * Splash screen that fills AppConfig with the version code, version name and device id, loads
 * stored settings and the saved user, then starts SplashDelayRunnable on its own thread.
 * launchChooseTab opens the tab screen and finishes the splash, so Back does not return to it.
 */
package com.lornelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.lornelio.api.content.AppConfig;
import com.lornelio.api.content.PreferenceHelper;

public class Main extends Activity {
    private SharedPreferences prefs;
    
	public void launchChooseTab() {
		Intent index = new Intent(this, ChooseTabActivity.class);
		startActivity(index);
		finish();
	}
    
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.splash);
         
        
	       // Remove notification bar
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
			// Set Device ID
			TelephonyManager telephonyManager = (TelephonyManager) 
		            getSystemService(Context.TELEPHONY_SERVICE); 
			AppConfig.getConfig().setAppVerInt(Config.getVersionCode(this));
			AppConfig.getConfig().setAppVerStr(Config.getVersionName(this));
			AppConfig.setImei(telephonyManager.getDeviceId());
	
			// Get Settings
			prefs = getSharedPreferences("setting", MODE_PRIVATE);
			AppSettings.loadSettings(prefs);
			// prefs is switched to the user file here, so saveUser below writes there.
			prefs = getSharedPreferences("user", MODE_PRIVATE);
			PreferenceHelper.loadUser(prefs, AppConfig.getCurrentUser());
			// A null or empty stored id is replaced by the device id and saved.
			if (AppConfig.getCurrentUser().getImei() == null || "".equals(AppConfig.getCurrentUser().getImei())) {
				AppConfig.getCurrentUser().setImei(telephonyManager.getDeviceId());
				PreferenceHelper.saveUser(prefs, AppConfig.getCurrentUser());
			}
			// The runnable runs on a new thread, so onCreate returns without waiting for it.
			new Thread(new SplashDelayRunnable(this)).start();
	}
}
