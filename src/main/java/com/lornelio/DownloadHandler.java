/*
 * Applies download progress messages to CheckAppUpdate's progress dialog on the handler's thread,
 * unless that thread is interrupted.
 */
package com.lornelio;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadHandler extends Handler {
	final CheckAppUpdate checkAppUpdate;

	DownloadHandler(CheckAppUpdate checkAppUpdate) {
		this.checkAppUpdate = checkAppUpdate;
	}

	public void handleMessage(Message msg) {
		if (!Thread.currentThread().isInterrupted())
			switch (msg.what) {
			// What 0 sets the maximum to fileSize and, having no break, falls through to also set
			// the current progress from downloadedBytes.
			case 0:
				checkAppUpdate.progressDialog
						.setMax(checkAppUpdate.fileSize);
			case 1:
				checkAppUpdate.progressDialog
						.setProgress(checkAppUpdate.downloadedBytes);
				int progress = checkAppUpdate.downloadedBytes * 100
						/ checkAppUpdate.fileSize;
				break;
			// What -1 shows, as a long toast, the text stored under key error in the message's
			// data bundle.
			case -1:
				String errorMsg = msg.getData().getString("error");
				Toast.makeText(checkAppUpdate.context, errorMsg,
						Toast.LENGTH_LONG).show();
				break;
			}
		super.handleMessage(msg);
	}
}
