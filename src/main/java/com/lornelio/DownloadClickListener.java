/*
 * Starts the app update download when its dialog button is clicked. It builds a horizontal
 * progress dialog on CheckAppUpdate, starting at zero. It then asks CheckAppUpdate to download the
 * file named by its apkName.
 */
package com.lornelio;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {
	final CheckAppUpdate checkAppUpdate;

	DownloadClickListener(CheckAppUpdate checkAppUpdate) {
		this.checkAppUpdate = checkAppUpdate;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The dialog is stored on checkAppUpdate so that DownloadHandler can later set its maximum
		// and progress from download messages.
		checkAppUpdate.progressDialog = new ProgressDialog(
				checkAppUpdate.context);
		checkAppUpdate.progressDialog.setTitle("正在下载");
		checkAppUpdate.progressDialog.setMessage("请稍候...");
		checkAppUpdate.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		checkAppUpdate.progressDialog.setProgress(0);
		checkAppUpdate
				.downloadApk("http://www.humorsite.example/app/download/youmoyike/android/"
						+ checkAppUpdate.apkName);
	}
}
