/*
 * Shows a single list for one product, filtered by the type, category and topic extras, under the
 * title from the "title" extra. The activity is its own LoadListener. refresh builds the adapter
 * once and then asks it for more items. onLoaded passes only the first state reported after each
 * refresh to the loading indicator.
 */
package com.lornelio.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ListView;

import com.lornelio.JokeListAdapter;
import com.lornelio.R;
import com.lornelio.api.content.TextUtil;

import java.util.ArrayList;

public class SuggActivity extends Activity implements LoadListener,
		ContentCallback {

	private int type = 0;
	private int category = -1;
	private String title = "";

	private int topicId = -1;
	private ListView listView;
	private JokeListAdapter adapter;
	private LoadingIndicator loadingIndicator;
	private int productId;
	private TitleBar titleBar;
	/**
	 * Becomes true at the first onLoaded after a refresh. It gates only the indicator, not the
	 * adapter.
	 */
	private boolean loading = false;

	@Override
	public void refresh() {
		loading = false;
		loadingIndicator.showState(0);
		// The adapter is built once and reused; later refreshes only request more items from it.
		if (this.adapter == null) {
			adapter = new JokeListAdapter(this, productId, type, category,
					topicId, new ArrayList<>(), this);
			listView.setAdapter(adapter);
		}
		adapter.loadMore();
	}

	@Override
	public void onLoaded(int state) {
		// Only the first result after a refresh reaches the indicator; later ones are ignored
		// until refresh runs.
		if (!loading) {
			loading = true;
			loadingIndicator.showState(state);
		}
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sugg_list);
		Bundle bundle = getIntent().getExtras();
		type = bundle.getInt("type");
		// A missing extra reads as -1.
		category = TextUtil.safeParseInt(
				Integer.toString(bundle.getInt("category", -1)), -1);
		topicId = TextUtil.safeParseInt(Integer.toString(bundle
				.getInt("topicId", -1)), -1);
		title = bundle.getString("title");
		// productId goes both to the adapter and to the write button.
		productId = bundle.getInt("productId");
		titleBar = new TitleBar(this);
		titleBar.setTitle(title);
		titleBar.showBackButton();
		titleBar.showWriteButton(productId);

		loadingIndicator = new LoadingIndicator(this);
		loadingIndicator.showState(0);

		listView = (ListView) findViewById(R.id.sugg_list);
		// Must run after listView is assigned, because refresh sets the adapter on it.
		refresh();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes explicitly, then still hands the key to the default handler, whose result
		// is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * onCreate's refresh has set the adapter before this runs, and the list is redrawn from the
	 * adapter's current data.
	 */
	@Override
	public void onPause() {
		super.onPause();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}
}
