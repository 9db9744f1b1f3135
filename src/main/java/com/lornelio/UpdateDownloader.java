/*
 * Streams the download in 4096-byte chunks into a file on external storage, raising
 * downloadedBytes and calling refreshProgress after each chunk. fileSize comes from the
 * Content-Length header. Every failure lands in the catch, which dismisses the dialog and sends
 * message -1 with the text under "error".
 */
package com.lornelio;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the new APK to external storage, showing progress, then starts the install.
 */
class UpdateDownloader extends Thread {
	final CheckAppUpdate checkAppUpdate;
	private final String url;

	UpdateDownloader(CheckAppUpdate checkAppUpdate, String url) {
		this.checkAppUpdate = checkAppUpdate;
		this.url = url;
	}

	public void run() {
		try {
			URLConnection conn = new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			// getContentLength returns -1 when the server sends no length.
			checkAppUpdate.fileSize = conn.getContentLength();
			checkAppUpdate.downloadedBytes = 0;
			// Message 0 is sent only after fileSize and the zeroed count are set, so its handler
			// sees both.
			checkAppUpdate.handler.sendEmptyMessage(0);
			File file = new File(Environment.getExternalStorageDirectory(),
					Config.UPDATE_APK_FILE_NAME);
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int size;
			while ((size = in.read(buffer)) != -1) {
				out.write(buffer, 0, size);
				checkAppUpdate.downloadedBytes += size;
				checkAppUpdate.refreshProgress();
			}
			out.close();
			in.close();
			checkAppUpdate.progressDialog.dismiss();
			checkAppUpdate.installApk();
		} catch (Exception e) {
			checkAppUpdate.progressDialog.dismiss();
			Message msg = checkAppUpdate.handler.obtainMessage(-1);
			Bundle data = new Bundle();
			data.putString("error", "下载失败:" + e.getMessage());
			msg.setData(data);
			checkAppUpdate.handler.sendMessage(msg);
		}
	}
}
