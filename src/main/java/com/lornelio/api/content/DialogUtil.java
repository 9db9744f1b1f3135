/*
 * Shows two AlertDialogs. One is an update notice titled with the configured version string, whose
 * single button dismisses it. The other is an exit prompt whose yes button finishes the activity
 * while no leaves it open.
 */
package com.lornelio.api.content;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogUtil {
	public static void showUpdateDialog(Activity activity){
		new AlertDialog.Builder(activity)
			  .setTitle(AppConfig.getConfig().getAppVerStr()+"更新")  //设置对话框的标题
			  .setMessage("增加积分去广告功能\n")  //设置对话框的内容
			  //设置对话框的按钮
			  .setPositiveButton("我知道啦",new DismissClickListener()).show();		
	}
	
	public static void showExitDialog(Activity activity){
		new AlertDialog.Builder(activity)
		  .setTitle("提示")  //设置对话框的标题
		  .setMessage("你确定要退出吗？")  //设置对话框的内容
		  //设置对话框的按钮
		  .setPositiveButton("是",new FinishClickListener(activity))
		  .setNeutralButton("否",new NoOpClickListener()).create().show();
	}
}
