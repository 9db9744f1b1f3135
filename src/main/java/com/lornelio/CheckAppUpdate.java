/*
 * Checks a remote version list for a newer app build and carries an update from prompt to install.
 * The constructor starts VersionCheckThread with this instance. showResult compares the fetched
 * remote code with the installed one and shows either an update prompt or, for manual checks, an
 * up-to-date notice. downloadApk runs UpdateDownloader on its own thread, with downloadedBytes and
 * fileSize shared for progress, and installApk hands the saved file to the package installer.
 */
package com.lornelio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckAppUpdate {
	private static final String TAG = "Update";
	/**
	 * 0 until a fetch sets it, and -1 when the version fields fail to parse.
	 */
	private int remoteVersionCode = 0;
	private String remoteVersionName = "";
	Context context;

	public ProgressDialog progressDialog;
	ProgressBar progressBar;
	int downloadedBytes, fileSize;
	String apkName = "";

	private void sendMessage(int code) {
		Message msg = new Message();
		msg.what = code;
		handler.sendMessage(msg);
	}

	/**
	 * Returns at once, because the check runs on VersionCheckThread. manual decides whether an
	 * up-to-date result is shown.
	 */
	public CheckAppUpdate(Context context, boolean manual) {
		this.context = context;
		new VersionCheckThread(this, manual).start();
	}

	/**
	 * The UI-thread end of the check that VersionCheckThread ran.
	 */
	void showResult(boolean fetched, boolean manual) {
		// A failed fetch shows nothing, even for a manual check. With remote 12 and local 11 the
		// update prompt appears; with remote 11, the up-to-date dialog appears only when manual is
		// true.
		if (fetched) {
			int localCode = Config.getVersionCode(context);
			if (remoteVersionCode > localCode) {
				showUpdateDialog();
			} else {
				if (manual) {
					showLatestDialog();
				}
			}
		}
	}

	/**
	 * Parses the version JSON array and uses only its first entry. It returns true when parsing
	 * succeeds, including for an empty array, which leaves the remote code at 0 so no prompt
	 * appears. Missing or non-numeric fields reset the remote values and return false; any other
	 * error is logged and also returns false.
	 */
	boolean fetchVersionInfo() {
		boolean result = false;
		try {
			String versionJson = HttpUtils
					.getContent("http://www.vendor.example/app/download/jokeapp/android/ver.json");
			JSONArray verInfoArr = new JSONArray(versionJson);

			if (verInfoArr.length() > 0) {
				JSONObject verInfo = verInfoArr.getJSONObject(0);
				try {
					remoteVersionCode = Integer.parseInt(verInfo
							.getString("verCode"));
					remoteVersionName = verInfo.getString("verName");
					apkName = verInfo.getString("apkname");
				} catch (Exception e) {
					remoteVersionCode = -1;
					remoteVersionName = "";
					return result;
				}
			}
			result = true;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}

		return result;
	}

	private void showLatestDialog() {
		Config.getVersionCode(context);
		String verName = Config.getVersionName(context);
		StringBuffer sb = new StringBuffer();
		sb.append("当前版本:");
		sb.append(verName);
		sb.append(",");
		sb.append("\n已是最新版,无需更新!");
		Dialog dialog = new AlertDialog.Builder(context).setTitle("软件更新")
				.setMessage(sb.toString())
				// 设置内容
				.setPositiveButton("确定",// 设置确定按钮
						new DismissClickListener(this)).create();
		// 创建
		// 显示对话框
		dialog.show();
	}

	private void showUpdateDialog() {
		Config.getVersionCode(context);
		Config.getVersionName(context);
		StringBuffer sb = new StringBuffer();
		sb.append("发现新版本:");
		sb.append(remoteVersionName);
		sb.append(", 是否更新?");

		Dialog dialog = new AlertDialog.Builder(context)
				.setTitle("软件更新")
				.setMessage(sb.toString())
				// 设置内容
				.setPositiveButton("更新",// 设置确定按钮
						new DownloadClickListener(this))
				.setNegativeButton("暂不更新",
						new CancelClickListener(this)).create();// 创建
		// 显示对话框
		dialog.show();
	}

	Handler handler = new DownloadHandler(this);

	/**
	 * Posts ProgressRefreshTask to the handler so progress is drawn on the handler's thread.
	 */
	void refreshProgress() {
		handler.post(new ProgressRefreshTask(this));
	}

	/**
	 * progressDialog must already be set, because it is shown before the download thread starts.
	 */
	void downloadApk(String url) {
		progressDialog.show();
		new UpdateDownloader(this, url).start();
	}

	void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Needed because context may not be an Activity, and starting an activity from any other
		// context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW); // 设置Action(动作)
		String type = "application/vnd.android.package-archive";
		File file = new File(Environment.getExternalStorageDirectory(),
				Config.UPDATE_APK_FILE_NAME);

		Uri data = Uri.fromFile(file); // 设置数据
		intent.setDataAndType(data, type); // 设置类型
		context.startActivity(intent);
	}

}
