/*
 * Profile editor. onCreate shows the current avatar through uiHandler and starts an
 * EditUserInfoThread. Tapping the avatar posts an AvatarPickRunnable, and picked images arrive in
 * onActivityResult, which keeps the bitmap in avatarBitmap, shows it and starts two threads whose
 * runnables belong to this activity. uploadFile sends avatarBitmap as multipart form data to the
 * given url and reports through UploadCallback. The save button's SaveClickListener can reach
 * startSaveUserInfo, and saveUserInfo keeps the signature locally.
 */
package com.lornelio.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.lornelio.Config;
import com.lornelio.R;
import com.lornelio.api.content.AppConfig;
import com.lornelio.api.content.FileUtil;
import com.lornelio.api.content.PreferenceHelper;
import com.lornelio.api.content.UserInfoResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Edits the avatar and signature. The title bar's button saves the signature; a picked image
 * becomes the avatar, is saved on external storage and uploaded.
 */
public class UserCenterEditActivity extends Activity implements View.OnClickListener {
	/**
	 * Request codes for onActivityResult: REQUEST_CAMERA reads a bitmap from the extras, and any
	 * other code is treated as a gallery URI.
	 */
	static final int REQUEST_CAMERA = 1;
	static final int REQUEST_GALLERY = 2;
	private static final String AVATAR_BASE_URL = "http://www.avatar-host.example/files/www/";

	ImageView avatarView;
	EditText statusEdit;
	View tipView;
	ProgressDialog progressDialog;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	Handler uiHandler = new Handler();
	Handler callbackHandler = new SaveProfileHandler(this);
	int userId;
	String uploadUrl = Config.UPLOAD_URL;
	/**
	 * fileName and compressFormat shape the uploaded part, while the part header written in
	 * uploadFile always says image/png.
	 */
	String fileName = "avatar.png";
	Bitmap avatarBitmap;
	Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.usercenter_edit);
		// Without a userId extra, the logged-in user's id is used.
		userId = getIntent().getIntExtra("userId", AppConfig.getUserId());
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_user_icon)
				.cacheInMemory().cacheOnDisc().build();
		TitleBar titleBar = new TitleBar(this);
		titleBar.setTitle("编辑资料");
		titleBar.showBackButton();
		titleBar.showSaveButton();
		titleBar.getRightButton().setOnClickListener(new SaveClickListener(this));
		avatarView = (ImageView) findViewById(R.id.edit_avatar);
		avatarView.setOnClickListener(this);
		statusEdit = (EditText) findViewById(R.id.edit_signature);
		tipView = findViewById(R.id.edit_tip);
		// A null or empty avatar is passed on as it is; any other value is a path joined to
		// AVATAR_BASE_URL before EditAvatarLoadRunnable gets it.
		String avatar = AppConfig.getCurrentUser().getAvatarUrl();
		uiHandler.post(new EditAvatarLoadRunnable(this, avatar == null || "".equals(avatar)
				? avatar : AVATAR_BASE_URL + avatar));
		new EditUserInfoThread(this, true).start();
	}

	@Override
	public void onClick(View v) {
		uiHandler.post(new AvatarPickRunnable(this));
	}

	/**
	 * Shows the avatar and signature the server has for the user.
	 */
	final void showUserInfo(UserInfoResponse response, boolean refresh) {
		// With refresh false nothing happens; with true the view changes are posted through
		// uiHandler, so they run on the thread that created the activity.
		if (refresh) {
			String avatar = response.getUser().getAvatarUrl();
			uiHandler.post(new AvatarNameUpdateRunnable(this, avatar, AVATAR_BASE_URL + avatar,
					response.getUser().getBio()));
		}
	}

	void showProgressDialog(String message) {
		// The dialog is kept in the field so it can be dismissed later; the true argument makes
		// its progress indeterminate.
		progressDialog = ProgressDialog.show(this, "请稍等...", message, true);
	}

	void startSaveUserInfo() {
		new SaveUserInfoThread(this).start();
	}

	/**
	 * Keeps the saved signature in the current user and its preferences.
	 */
	void saveUserInfo() {
		// Takes statusEdit's text at call time and writes the whole current user to the "user"
		// preferences, the same file LoginThread writes.
		AppConfig.getCurrentUser().setBio(statusEdit.getText().toString());
		PreferenceHelper.saveUser(getSharedPreferences("user", Context.MODE_PRIVATE),
				AppConfig.getCurrentUser());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one with no data, returns at once and keeps the old avatar.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap picked = null;
		try {
			if (requestCode == REQUEST_CAMERA) {
				// A camera result carries the bitmap itself in the "data" extra; a gallery result
				// carries a content URI that FileUtil.decodeSampledStream decodes with the
				// argument 300.
				picked = (Bitmap) data.getExtras().get("data");
			} else {
				picked = FileUtil.decodeSampledStream(
						getContentResolver().openInputStream(data.getData()), 300);
			}
		} catch (Exception e) {
		}
		// Any decode error leaves picked null, and the screen is then left unchanged.
		if (picked == null) {
			return;
		}
		// Stored before the threads start, because uploadFile reads this field rather than taking
		// a bitmap.
		avatarBitmap = picked;
		avatarView.setImageBitmap(picked);
		tipView.setVisibility(View.VISIBLE);
		new Thread(new ImageDownloadRunnable(this)).start();
		new Thread(new EditLoaderRunnable(this)).start();
	}

	/**
	 * Posts the avatar as multipart form data, then ends this thread's Looper.
	 */
	void uploadFile(String url) {
		// Every path ends in one callback call: onSuccess for result 0, onFailure with the
		// server's msg for other results, or with the exception text when any step throws.
		UploadCallback callback = new UploadCallback(this);
		try {
			// The image is compressed fully into memory at quality 100 first, so the body can be
			// written in one pass after the part headers.
			ByteArrayOutputStream image = new ByteArrayOutputStream();
			avatarBitmap.compress(compressFormat, 100, image);
			// Time-based boundary, e.g. "----avatar" followed by the current milliseconds, shared
			// by the content type header and every delimiter.
			String boundary = "----avatar" + System.currentTimeMillis();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			// Two parts in this order: sid as a text field from the current user, then the file
			// part named "file" with fileName; each starts with "--" and the boundary, with CRLF
			// line ends.
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"sid\"\r\n\r\n"
					+ AppConfig.getCurrentUser().getSid() + "\r\n--" + boundary
					+ "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
					+ "\"\r\nContent-Type: image/png\r\n\r\n").getBytes("UTF-8"));
			out.write(image.toByteArray());
			// The closing delimiter ends with "--"; closing the stream finishes the body before
			// the reply is read.
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			JSONObject json = new JSONObject(new String(
					FileUtil.readAllBytes(conn.getInputStream()), "UTF-8"));
			// The reply has to be JSON with an int result and a string msg; a missing field throws
			// and lands in onFailure.
			if (json.getInt("result") == 0) {
				callback.onSuccess(json.getString("msg"));
			} else {
				callback.onFailure(json.getString("msg"));
			}
		} catch (Exception e) {
			callback.onFailure(e.toString());
		}
		// myLooper is null on a thread that never prepared one, and then nothing is quit.
		Looper looper = Looper.myLooper();
		if (looper != null) {
			looper.quit();
		}
	}
}
