/*
 * Downloads an APK from the URL in its start intent into app/download/ on external storage,
 * reporting through a single notification id. onStartCommand sets up the shared notification,
 * manager, launch intent and target file, then starts a DownloadRunnable thread. That thread calls
 * downloadFile, which refreshes the progress notification, and then sends a result message to
 * UpdateHandler. UpdateHandler shows the install or failure notice and stops the service.
 * eventInfo builds each notification and carries over the current one's flags and defaults.
 */
package com.lornelio.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.lornelio.Main;
import com.lornelio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
	/**
	 * Message what for a failed download; 0 means success.
	 */
	static final int ERROR_CODE = 1;
	static final int NOTIFICATION_ID = 0;

	private int titleId = 0;
	private File downloadDir = null;
	File apkFile = null;
	NotificationManager notificationManager = null;
	Notification notification = null;
	String appName = "软件更新";
	String downloadUrl = "";
	Intent launchIntent = null;
	PendingIntent pendingIntent = null;
	
	private Handler handler = new UpdateHandler(this);

	/**
	 *获取文件保存路径地址 
	 */
	private String getStoragePath() {
		File externalStorageDirectory = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			externalStorageDirectory = Environment.getExternalStorageDirectory();
		}
		return externalStorageDirectory.toString();
	}
	
	public long downloadFile(String downloadUrl, File saveFile) throws Exception {

		FileOutputStream outputStream = null;
		InputStream inputStream = null;
		HttpURLConnection urlConnection = null;
		try {
			long downloadSize = 0;

			URL url = new URL(downloadUrl);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestProperty("User-Agent", "PacificHttpClient");
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(20000);
			// This is -1 when the server sends no length, which turns off progress updates in the
			// loop below.
			int updateTotalSize = urlConnection.getContentLength();

			// Only a 404 is rejected here; other error statuses surface as exceptions from
			// getInputStream.
			if (urlConnection.getResponseCode() == 404) {
				throw new Exception("fail!");
			}
			inputStream = urlConnection.getInputStream();
			outputStream = new FileOutputStream(saveFile, false);
			byte[] buffer = new byte[4096];
			int readSize = 0;
			int percent = 0;
			while ((readSize = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, readSize);
				downloadSize += readSize;
				// refresh the progress notification in steps of 10 percent
				if (updateTotalSize > 0 && (0 == percent
						|| (int) (downloadSize * 100 / updateTotalSize) - 10 > percent)) {

					// percent counts updates, not progress. The first chunk always notifies and
					// sets it to 10. Later chunks notify only once the real figure exceeds percent
					// + 10. With a 1,000,000-byte body the shown values are about 0%, then 21%,
					// 31% and so on.
					percent += 10;
					notification = eventInfo("正在下载",
							(int) (downloadSize * 100 / updateTotalSize) + "%",
							pendingIntent);
					notificationManager.notify(NOTIFICATION_ID, notification);
				}
			}
			return downloadSize;
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			if (inputStream != null) {
				inputStream.close();
			}
			if (outputStream != null) {
				outputStream.close();
			}
		}
	}

	/**
	 * Builds the notification with the given title, text and intent, keeping the current flags
	 * and defaults (Notification.setLatestEventInfo is gone from the SDK).
	 */
	Notification eventInfo(CharSequence title, CharSequence text, PendingIntent intent) {
		Notification built = new Notification.Builder(this).setSmallIcon(R.drawable.icon)
				.setContentTitle(title).setContentText(text).setContentIntent(intent).build();
		// Needs notification to have been set in onStartCommand; flags are merged, while defaults
		// are replaced.
		built.flags |= notification.flags;
		built.defaults = notification.defaults;
		return built;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		appName = getString(R.string.app_name);
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		titleId = intent.getIntExtra("titleId", 0);
		downloadUrl = intent.getStringExtra("downloadUrl");
		// 判断sdcard是否存在否则不能下载
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// If storage isn't mounted, downloadDir and apkFile keep their earlier values, null on
			// a first start. The download thread's catch then turns the resulting exception into
			// an ERROR_CODE message.
			downloadDir = new File(Environment.getExternalStorageDirectory(), "app/download/");
			apkFile = new File(downloadDir.getPath(), getResources().getString(titleId) + ".apk");
		}

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		launchIntent = new Intent(this, Main.class);
		pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, 0);
		notification.icon = R.drawable.icon;
		notification.tickerText = "开始下载";
		notificationManager.notify(NOTIFICATION_ID, notification);
		
		new Thread(new DownloadRunnable()).start();//创建一个线程下载程序

		// If the process is killed, the system restarts the service with the same intent, which
		// starts the download again.
		return START_REDELIVER_INTENT;
	}

	/** 内部类线程，用于从服务器端下载程序 */
	class DownloadRunnable implements Runnable {
		/**
		 * Obtained when the runnable is created; run() sets its what before sending it once.
		 */
		Message message = handler.obtainMessage();

		public void run() {
			message.what = 0;
			try {
				if (!downloadDir.exists()) {
					downloadDir.mkdirs();
				}
				if (!apkFile.exists()) {
					apkFile.createNewFile();
				}
				long downloadSize = downloadFile(downloadUrl, apkFile);
				// A zero-byte body sends no message, so no final notification is shown and the
				// service is not stopped.
				if (downloadSize > 0) {
					handler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
				message.what = ERROR_CODE;
				handler.sendMessage(message);
			}
		}
	}
}
