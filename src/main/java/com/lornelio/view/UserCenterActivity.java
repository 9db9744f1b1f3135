/*
 * Shows the user center. When AppConfig reports a logged-in user, it fills in the name, signature
 * and avatar and lists the visible products; otherwise it shows a ContentLoader login panel.
 * updateUserState runs on create, on every resume and on onComplete, but looks up the views and
 * builds the adapter only on its first logged-in call. Counts and user info load on threads of
 * their own. Clicking a product opens MyListActivity on its first tab.
 */
package com.lornelio.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lornelio.R;
import com.lornelio.api.content.AppConfig;
import com.lornelio.api.content.DialogUtil;
import com.lornelio.api.content.FileUtil;
import com.lornelio.api.content.PreferenceHelper;
import com.lornelio.api.content.UserInfoResponse;
import com.lornelio.api.model.ApiFrParams;
import com.lornelio.api.model.ProductCatalog;
import com.lornelio.api.model.ProductDto;

import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

/**
 * 个人中心
 */
public class UserCenterActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, ActionCallback {

	private Button logoutButton, editButton;
	private TextView userNameView, myCommentsButton;
	private ListView listView;
	private ContentLoader loginPanel;
	/**
	 * Built over the products list from onCreate, once, on the first logged-in update.
	 */
	UserContentAdapter productAdapter;
	private TitleBar titleBar;
	ArrayList<ProductDto> products;
	/**
	 * Defaults to true when the extra is absent; true hides the back button and turns the back key
	 * into an exit dialog.
	 */
	private boolean fromIndex = true;
	private SharedPreferences preferences;

	Handler handler = new Handler();

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	ImageView userIcon;
	TextView signatureView;
	/**
	 * 网络头像
	 */
	String iconFileName;

	/**
	 * 网络头像图像压缩 格式
	 */
	Bitmap.CompressFormat iconFormat;

	/**
	 * 图片位图
	 */
	Bitmap avatarBitmap;

	/**
	 * 用以修改头像
	 */
	Runnable avatarTask = new AvatarSaveRunnable(this);

	/**
	 * The format and file name are set only when the check on the icon path passes; otherwise they
	 * keep earlier values, which start as null. View updates are posted to the handler, so they
	 * run on the main thread; the avatar download runs on a thread of its own.
	 */
	final void applyUserInfo(UserInfoResponse response, boolean downloadIcon) {
		if (response.getUser() == null) {
			return;
		}
		// The same avatar value serves both as the name for the extension check and as the path
		// appended to a fixed base URL.
		String avatarFileName = response.getUser().getAvatarUrl();
		String avatarUrl = "http://www.avatar-host.example/files/www/" + response.getUser().getAvatarUrl();
		// Example: "face.png" passes and sets PNG with "avatar.png", while "face.jpg" leaves both
		// fields unchanged.
		if (FilenameUtils.isExtension(avatarFileName, "png")) {
			iconFormat = Bitmap.CompressFormat.PNG;
			iconFileName = "avatar.png";
		}
		String signature = "";
		// A bio that is null or the literal text "null" leaves the signature empty.
		if (response.getUser().getBio() != null
				&& !"null".equals(response.getUser().getBio())) {
			signature = response.getUser().getBio();
		}
		handler.post(new AvatarDecodeRunnable(this, false, avatarFileName, avatarUrl, signature));
		if (downloadIcon) {
			new Thread(new AvatarDecodeRunnable(this, true, avatarFileName, avatarUrl, signature)).start();
		}
	}
	
	/**
	 * 下载用户头像
	 * @param downloadIcon
	 */
	private void downloadAvatar(final boolean downloadIcon) {
		new UserInfoLoadThread(this, downloadIcon).start();
	}

	DisplayImageOptions imageOptions;
	
	/**
	 * 根据登录状态刷新界面
	 */
	private void updateUserState() {
		if (AppConfig.isLoggedIn()) {
			// show user center panel
			loginPanel.setVisibility(View.GONE);
			// listView doubles as the marker that the logged-in views are set up, so listeners and
			// the adapter are bound only once across resumes.
			if (listView == null) {
				logoutButton = (Button) findViewById(R.id.uc_modify);
				editButton = (Button) findViewById(R.id.useredit_button1);

				editButton.setOnClickListener(this);
				logoutButton.setOnClickListener(this);
				userNameView = (TextView) findViewById(R.id.user_name);
				myCommentsButton = (TextView) findViewById(R.id.uc_cmt_btn);
				signatureView = (TextView) findViewById(R.id.user_signature);
				listView = (ListView) findViewById(R.id.uc_list);
				productAdapter = new UserContentAdapter(this, products);
				listView.setAdapter(productAdapter);
				listView.setOnItemClickListener(this);
				myCommentsButton.setClickable(true);
				myCommentsButton.setOnClickListener(this);
			}
			// The icon view is looked up again on every logged-in update, unlike the views above.
			userIcon = (ImageView) findViewById(R.id.user_icon_o);

			loadCounts();
			showUserName();
			showSignature();
			// Each update starts new count and user-info threads with the icon download requested,
			// so every resume starts them again.
			downloadAvatar(true);
		} else {
			loginPanel.setVisibility(View.VISIBLE);
			// The login panel loads again each time the user is found logged out.
			loginPanel.load();
		}
	}

	/**
	 * 显示用户名
	 */
	private void showUserName() {
		if (userNameView != null) {
			userNameView.setText(AppConfig.getNickName() + "");
		}
	}

	/**
	 * 加载评论个数
	 */
	private void loadCounts() {
		new UserCountLoadThread(this).start();
	}

	@Override
	public void onComplete() {
		updateUserState();
	}

	/**
	 * 显示头像
	 */
	void showSignature() {
		// Posts UserCenterAvatarRunnable with the current user's avatar path. It is called from
		// the logged-in branch of updateUserState, where a current user is expected.
		handler.post(new UserCenterAvatarRunnable(this, AppConfig.getCurrentUser().getAvatarUrl()));
	}

	@Override
	public void onClick(View v) {
		// Logout clears the stored user and the "user" preferences, writes empty text to a file
		// named from the app config plus "db", and shows the login panel. The user views stay
		// beneath it until updateUserState runs again.
		if (v.getId() == R.id.uc_modify) {
			AppConfig.clearUser(AppConfig.getCurrentUser());
			PreferenceHelper.clear(preferences);
			ApiFrParams config = AppConfig.getConfig();
			FileUtil.writeFileText(config.getApp()+ "db", "", true, this);
			loginPanel.setVisibility(View.VISIBLE);
		}
		// Both navigation branches read the current user's id, so they run only while a user is
		// stored.
		if (v.getId() == R.id.uc_cmt_btn) {
			Intent intent = new Intent(this, HomeCommentActivity.class);
			intent.putExtra("userName", AppConfig.getNickName());
			intent.putExtra("nickName", AppConfig.getCurrentUser().getNickName());
			intent.putExtra("userId", AppConfig.getCurrentUser().getId());
			startActivity(intent);
		}
		if (v.getId() == R.id.useredit_button1) {
			Intent intent = new Intent(this, UserCenterEditActivity.class);
			intent.putExtra("userName", AppConfig.getNickName());
			intent.putExtra("userId", AppConfig.getCurrentUser().getId());
			startActivity(intent);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.usercenter);		
		// Avatar images show the default icon until loaded and are cached in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_user_icon)
        		.cacheInMemory().cacheOnDisc().build();
		preferences = getSharedPreferences("user", MODE_PRIVATE);
		titleBar = new TitleBar(this);
		titleBar.setTitle("个人中心");
		titleBar.getTitleView().setTextSize(22);
		// 判断是否是首页
		fromIndex = getIntent().getBooleanExtra("fromIndex", true);
		if (!fromIndex) {
			titleBar.showBackButton();
		}
		// products must be set before updateUserState, because the adapter is built from this list
		// there.
		products = ProductCatalog.getVisibleProducts();
		loginPanel = new ContentLoader(this, handler);
		updateUserState();
	}

	/**
	 * 不同的栏目，点击之后跳跃到相应的产品中去
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View target, int position,
			long id) {
		// position indexes products directly, matching the adapter built from the same list; type
		// 10 opens MyListActivity on its first tab.
		ProductDto product = products.get(position);
		Bundle bundle = new Bundle();
		bundle.putInt("type", 10);
		bundle.putInt("productId", product.getId());
		Intent intent = new Intent(this, MyListActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 监听手机后退键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (fromIndex) {
				DialogUtil.showExitDialog(this);
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateUserState();
	}
}
