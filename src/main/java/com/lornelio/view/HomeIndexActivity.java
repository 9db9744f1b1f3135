/*
 * Shows another user's home page: name, avatar, signature, a button to their comments and a list
 * of visible products. onCreate reads the user's id, names and avatar from intent extras and fills
 * the product list from ProductCatalog. It then starts the product and profile loaders.
 * showUserInfo takes a loaded profile and posts the avatar and signature update to the main-thread
 * handler. Tapping the comment button or a product row forwards the same user extras to
 * HomeCommentActivity or HomeListActivity.
 */
package com.lornelio.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lornelio.R;
import com.lornelio.api.content.UserInfoResponse;
import com.lornelio.api.model.ProductCatalog;
import com.lornelio.api.model.ProductDto;

import java.util.ArrayList;

public class HomeIndexActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Created with the activity on the main thread, so tasks posted to it update views there
	 * whatever thread calls showUserInfo.
	 */
	Handler handler = new Handler();
	
	MoreListAdapter productAdapter;
	ArrayList<ProductDto> products;
	ArrayList<String> productNames;
	private ListView listView;
	DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	private String avatarUrl;
	private Bitmap avatarBitmap;
	
	private String nickName = "";
	
	ImageView avatarView;
	
	TextView signatureView;
	
	int userId = 0;
	
	private TextView userNameView;

	private TextView commentButton;
	
	private String userName = "";
	
	private void loadProducts(){
		ProductLoader loader = new ProductLoader(this);
		loader.start();
	}
	
	final void showUserInfo(UserInfoResponse userInfoResponse){
		String avatar = userInfoResponse.getUser().getAvatarUrl();
		// The avatar value is a path appended to a fixed media base URL.
		String avatarFullUrl = "http://www.app-host.example/media/www/" + avatar;
		String signature = "";
		// A bio that is null or the literal text "null" leaves the signature empty.
		if (userInfoResponse.getUser().getBio() != null && !"null".equals(userInfoResponse.getUser().getBio())) {
			signature = userInfoResponse.getUser().getBio();
		}
		handler.post(new ProfileUpdateTask(this, avatar, avatarFullUrl, signature));
	}
	
	private void loadUserProfile(){
		UserLoader loader = new UserLoader(this);
		loader.start();
	}

	@Override
	public void onClick(View v) {
		// Only the comment button is handled; clicks from other views do nothing.
		if (v.getId() == R.id.home_index_cmt_btn) {
			Intent intent = new Intent(HomeIndexActivity.this, HomeCommentActivity.class);
			intent.putExtra("userName", userName);
			intent.putExtra("nickName", nickName);
			intent.putExtra("userId", userId);
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_index);
		
		TitleBar titleBar = new TitleBar(this);
		titleBar.showBackButton();
		Bundle bundle = getIntent().getExtras();
		userId = bundle.getInt("userId");
		userName = bundle.getString("userName");
		nickName = bundle.getString("nickName");
		avatarUrl = bundle.getString("avatar");
		titleBar.setTitle(userName + "的主页");
		
		// Shows the default user icon while loading and caches images in memory and on disc.
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_user_icon)
        		.cacheInMemory().cacheOnDisc().build();
		avatarView = (ImageView) findViewById(R.id.user_icon_other);
		signatureView = (TextView) findViewById(R.id.user_signature_other);
		userNameView = (TextView) findViewById(R.id.user_name_other);
		userNameView.setText(userName);
		
		commentButton = (TextView) findViewById(R.id.home_index_cmt_btn);
		commentButton.setClickable(true);
		commentButton.setOnClickListener(this);
		
		products = ProductCatalog.getVisibleProducts();
		listView = (ListView) findViewById(R.id.home_index_list);
		productNames = new ArrayList<String>();
		// productNames follows the order of products, so a list position indexes both lists alike.
		for (int i = 0; i < products.size(); i++) {
			ProductDto product = products.get(i);
			productNames.add(product.getName());
		}
		productAdapter = new MoreListAdapter(HomeIndexActivity.this, productNames);
		listView.setAdapter(productAdapter);
		listView.setOnItemClickListener(this);
		
		loadProducts();
		loadUserProfile();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Relies on the adapter rows matching products one-to-one, as built in onCreate.
		ProductDto product = products.get(position);
		Intent intent = new Intent(HomeIndexActivity.this, HomeListActivity.class);
		intent.putExtra("userName", userName);
		intent.putExtra("nickName", nickName);
		intent.putExtra("userId", userId);
		intent.putExtra("productId", product.getId());
		startActivity(intent);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
