/*
 * Shows toasts either immediately or through a Handler, and gates actions on login. requireLogin
 * returns true when AppConfig reports a signed-in user. Otherwise it shows a prompt, starts the
 * UserLogin activity from the given context and returns false, leaving the caller to stop.
 */
package com.lornelio.api.content;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.lornelio.view.UserLogin;

public class ToastUtil {
	public static void showToast(Context ct,String msg){
    	Toast.makeText(ct, msg, Toast.LENGTH_SHORT).show();
    }
	
    public static void postToast(Context ct,String text,Handler handler){
        handler.post(new ToastTask(ct,text));
    }
    
    public static void postCustomToast(Context ct,String text,Handler handler,LayoutInflater inflater){
    	handler.post(new CustomToastTask(inflater,ct,text));
    }
    
    public static boolean requireLogin(Context ct){
    	boolean ret=false;
    	if (AppConfig.isLoggedIn()){
    		ret=true;
    	}else{
    		showToast(ct,"请先登录");
			Intent intent= new Intent(ct,UserLogin.class);   
			ct.startActivity(intent); 					
    	}
    	return ret;
    }
}
