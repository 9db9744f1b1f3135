/*
 * Turns the download thread's result message into the final notification on the thread that
 * created the handler. A message with what 0 posts an install prompt for the downloaded APK.
 * ERROR_CODE posts a failure notice. The handler reads and replaces the service's shared
 * notification and pendingIntent fields, then stops the service once launchIntent has been set.
 */
package com.lornelio.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final UpdateService service;
	
	UpdateHandler(UpdateService service) {
		super();
		this.service = service;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 安装文件
			service.notification.flags |= Notification.FLAG_AUTO_CANCEL;
			Uri uri = Uri.fromFile(service.apkFile);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			service.pendingIntent = PendingIntent.getActivity(service, 0, intent, 0);
			service.notification.defaults = Notification.DEFAULT_SOUND;// 设置为默认的声音
			// eventInfo copies flags and defaults from the current notification, so the
			// auto-cancel flag and default sound must be set on it before this call.
			service.notification = service.eventInfo(service.appName, "下载完成,点击安装。",service.pendingIntent);
			service.notificationManager.notify(UpdateService.NOTIFICATION_ID,service.notification);
			
			
			if (service.launchIntent != null) {
				service.stopSelf();
			}
			break;
		case UpdateService.ERROR_CODE:
			service.notification = service.eventInfo(service.appName, "下载失败。",
					service.pendingIntent);
			service.notificationManager.notify(UpdateService.NOTIFICATION_ID, service.notification);
			break;
		}
		
		if (service.launchIntent != null) {
			service.stopSelf();
		}
	}
}
