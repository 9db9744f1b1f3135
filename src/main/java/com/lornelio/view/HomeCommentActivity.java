/*
 * Lists the comments of a user whose id, name and nickname arrive as intent extras, and opens the
 * commented content when a row is tapped. refresh() resets the loading indicator and asks the
 * adapter to reload. onLoaded passes only the first state reported after each refresh to the
 * indicator.
 */
package com.lornelio.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lornelio.R;
import com.lornelio.api.content.AppConfig;
import com.lornelio.api.content.Navigator;
import com.lornelio.api.model.CommentDto;

import java.util.ArrayList;

public class HomeCommentActivity extends Activity implements AdapterView.OnItemClickListener, LoadListener, ContentCallback {
	
	private UserCommentAdapter adapter;
	private ListView listView;
	private LoadingIndicator progress;
	
	/**
	 * Set by the first onLoaded after a refresh and cleared by refresh(), so later onLoaded calls
	 * in the same cycle leave the indicator alone.
	 */
	private boolean loading = false;
	
	private String nickName = "";
	private int userId = 0;
	private String userName = "";

	@Override
	public void refresh() {
		loading = false;
		progress.showState(0);
		// The adapter is built once, on the first refresh from onCreate, and reused afterwards.
		if (adapter == null) {
			adapter = new UserCommentAdapter(this, userId, new ArrayList<CommentDto>());
			listView.setAdapter(adapter);
		}
		adapter.refresh();
	}
	
	@Override
	public void onLoaded(int state) {
		if (!loading) {
			loading = true;
			progress.showState(state);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_comment);
		TitleBar titleBar = new TitleBar(this);
		titleBar.showBackButton();
		Bundle bundle = getIntent().getExtras();
		userId = bundle.getInt("userId");
		userName = bundle.getString("userName");
		nickName = bundle.getString("nickName");
		String name = userName;
		// The title reads "我的评论" when the logged-in user views their own comments.
		if (AppConfig.isLoggedIn() && (userId == AppConfig.getCurrentUser().getId())){
			name = "我";
		}
		titleBar.setTitle(name + "的评论");
		progress = new LoadingIndicator(this);
		progress.showState(0);
		listView = (ListView) this.findViewById(R.id.home_comment_list);
		listView.setOnItemClickListener(this);
		refresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CommentDto comment = adapter.getItem(position);
		// A null item at the tapped position is ignored.
		if (comment != null){
			Navigator.openContent(this, comment.getProductId(), comment.getContentId());
		}
	}
}
