/*
 * Shows one user's posts within one product. Both ids arrive as intent extras along with the
 * user's names. refresh() clears the loading flag, shows state 0 and asks the adapter to load more
 * items. onLoaded forwards only the first reported state to the indicator until the next refresh.
 */
package com.lornelio.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.lornelio.R;

import java.util.ArrayList;

public class HomeListActivity extends Activity implements LoadListener, ContentCallback {
	
	private com.lornelio.JokeListAdapter adapter;
	private ListView listView;
	private LoadingIndicator progress;
	
	private boolean loading = false;
	
	private String nickName = "";
	private int productId = 0;
	private int userId = 0;
	private String userName = "";

	@Override
	public void refresh() {
		loading = false;
		progress.showState(0);
		if (adapter == null) {
			// Created lazily on the first refresh and reused afterwards. This activity is passed
			// both as context and as the last argument, and the user id goes in through setTypeId
			// rather than the constructor.
			adapter = new com.lornelio.JokeListAdapter(this, productId, 100, -1, -1, new ArrayList<>(), this);
			adapter.setTypeId(userId);
			listView.setAdapter(adapter);
		}
		// Each refresh calls loadMore rather than clearing the list.
		adapter.loadMore();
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
		setContentView(R.layout.home_list);
		TitleBar titleBar = new TitleBar(this);
		titleBar.showBackButton();
		Bundle bundle = getIntent().getExtras();
		userId = bundle.getInt("userId");
		userName = bundle.getString("userName");
		nickName = bundle.getString("nickName");
		productId = bundle.getInt("productId");
		titleBar.setTitle(userName + "的帖子");
		progress = new LoadingIndicator(this);
		progress.showState(0);
		listView = (ListView) this.findViewById(R.id.home_list_list);
		refresh();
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
