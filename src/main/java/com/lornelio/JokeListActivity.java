/*
 * Shows one list at a time (hot, new, favorites or a fixed rank menu) in an XListView under a row
 * of tab views, with the starting type and filters read from the launching Intent. listType picks
 * the list, and refreshTab builds that type's adapter on first use, starts its load and sets the
 * pull options. Each JokeListAdapter reports progress through a TypeCountListener, which stores
 * the state in typeStates and passes it to updateTypeState; only the shown type's state is posted
 * to the UI thread. Tab clicks change listType, pull gestures post delayed runnables, and onStop
 * stops every adapter's loader.
 */
package com.lornelio;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lornelio.api.content.Navigator;
import com.lornelio.api.content.TextUtil;
import com.lornelio.view.ContentCallback;
import com.lornelio.view.LoadListener;
import com.lornelio.view.LoadingIndicator;
import com.lornelio.view.MoreListAdapter;
import com.lornelio.view.TitleBar;
import com.lornelio.view.TitleBarListener;
import com.lornelio.view.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class JokeListActivity extends Activity implements View.OnClickListener,
		View.OnCreateContextMenuListener, AdapterView.OnItemClickListener, XListView.XListViewListener,
		ContentCallback {

	/**
	 * typeStates and typeLoaded are indexed by the TYPE_* constants and MORE. MORE is 4, so both
	 * arrays need five slots.
	 */
	private int[] typeStates = new int[5];
	private static final int TYPE_HOT = 0;
	private static final int TYPE_NEW = 1;
	private static final int TYPE_RANK = 2;
	private static final int TYPE_FAV = 3;
	private static final int MORE = 4;
	private Resources resources;
	private Drawable stripDrawable;
	private Drawable slideBarDrawable;
	private XListView listView;
	private JokeListAdapter favAdapter;
	 JokeListAdapter jokeAdapter;
	private JokeListAdapter newAdapter;

	private MoreListAdapter rankAdapter;
	private String title = "";
	private boolean[] typeLoaded = new boolean[5];

	private TextView tabJoke1;
	private TextView tabJoke2;
	private TextView tabJoke3;
	private TextView tabJoke5;

	private int[] tabIds = { R.id.joketab1, R.id.joketab3, R.id.joketab2,
			R.id.joketab5 };

	/**
	 * Maps each list type to its tab view id; onClick reads it both ways, from a clicked id to a
	 * type and from a type to its view.
	 */
	private HashMap<Integer, Integer> tabIdMap = new HashMap<Integer, Integer>();

	/**
	 * Holds a list type, a key of tabIdMap, not a view id.
	 */
	private int currentTabId = 0;

	/**
	 * The list type now shown. It indexes typeStates and typeLoaded, so it must be 0 to 4, and it
	 * is set from the "type" extra in onCreate.
	 */
	private int listType = 0;

	private int category = -1;

	private TitleBar titleBar;

	/**
	 * Created while the activity is built on the main thread, so runnables posted to it run there.
	 */
	private Handler handler = new Handler();

	/**
	 * States for a type that is no longer shown are ignored. A state of 1 marks the type as
	 * loaded. The UI update is posted through handler.
	 */
	private void updateTypeState(int listType, int state) {
		if (this.listType == listType) {
			if (state == 1) {
				typeLoaded[listType] = true;
			}
			handler.post(new ListIndexRunnable(this, state));
		}
	}

	private ArrayList<String> rankTitles;
	private int topicId = -1;
	private ArrayList<String> topicNames;
	private ArrayList<String> categoryNames;
	private int productId;

	/**
	 * Creates the hot adapter if needed and calls refresh on it once, except that an existing
	 * adapter is not refreshed when first is true. Example: adapter null with first false builds
	 * it and refreshes it through the outer check, while adapter present with first true only
	 * reattaches it.
	 */
	final void loadTabContent(boolean first) {
		if (listType == TYPE_HOT) {
			if (jokeAdapter == null) {
				jokeAdapter = new JokeListAdapter(this, productId, listType,
						category, topicId, new ArrayList<>(),
						new TypeCountListener(TYPE_HOT));
				if (first) {
					jokeAdapter.refresh();
				}
			}
			if (!first) {
				jokeAdapter.refresh();
			}
			listView.setAdapter(jokeAdapter);

		}
	}

	/**
	 * Follows the same create-then-load pattern as loadTabContent, but with loadMore, for each
	 * type; only the hot list allows pull to refresh.
	 */
	private void refreshTab(boolean first) {
		typeLoaded[0] = false;
		typeLoaded[1] = false;
		typeLoaded[2] = false;
		typeLoaded[3] = false;
		typeLoaded[4] = false;
		if (listType == TYPE_HOT) {
			if (jokeAdapter == null) {
				jokeAdapter = new JokeListAdapter(this, productId, listType,
						category, topicId, new ArrayList<>(),
						new TypeCountListener(TYPE_HOT));
				if (first) {
					jokeAdapter.loadMore();
				}
			}
			if (!first) {
				jokeAdapter.loadMore();
			}
			listView.setPullLoadEnable(false);
			listView.setPullRefreshEnable(true);
			listView.setAdapter(jokeAdapter);
		}
		if (listType == TYPE_FAV) {
			// On a reload the favorites adapter is emptied first, so loadMore starts from an empty
			// list.
			if (!first && favAdapter != null) {
				favAdapter.clear();
			}
			if (favAdapter == null) {
				favAdapter = new JokeListAdapter(this, productId, listType,
						category, topicId, new ArrayList<>(),
						new TypeCountListener(TYPE_FAV));
				if (first) {
					favAdapter.loadMore();
				}
			}
			if (!first) {
				favAdapter.loadMore();
			}
			listView.setPullLoadEnable(false);
			listView.setPullRefreshEnable(false);
			listView.setAdapter(favAdapter);

		}

		if (listType == TYPE_NEW) {

			if (newAdapter == null) {
				// The new list resets its state and indicator only when its adapter is first
				// built.
				typeStates[listType] = 0;
				loadingIndicator.showState(0);
				newAdapter =  new JokeListAdapter(this, productId, listType,
						category, topicId, new ArrayList<>(),
						new TypeCountListener(TYPE_NEW));
				if (first) {
					newAdapter.loadMore();
				}
			}
			if (!first) {
				newAdapter.loadMore();
			}
			listView.setPullLoadEnable(false);
			listView.setPullRefreshEnable(false);
			listView.setAdapter(newAdapter);
		}

		if (listType == TYPE_RANK) {

			if (rankAdapter == null) {
				rankTitles = new ArrayList<String>();
				rankTitles.add("本周热门排行");
				rankTitles.add("本月热门排行");
				rankTitles.add("总排行");
				rankTitles.add("评论排行");
				rankAdapter = new MoreListAdapter(this, rankTitles);
			}
			// The rank list is four fixed titles with nothing to fetch, so its state is set to 1,
			// which marks it loaded.
			typeStates[listType] = 1;

			listView.setPullLoadEnable(false);
			listView.setPullRefreshEnable(false);
			listView.setAdapter(rankAdapter);
		}

		// Reports the current type's state. Types that load asynchronously report again through
		// TypeCountListener.
		updateTypeState(listType, typeStates[listType]);
	}

	/**
	 * onLeftClick assumes favAdapter has already been created.
	 */
	class AdapterCallback implements TitleBarListener {

		@Override
		public void onLeftClick() {
			listView.setAdapter(favAdapter);
			favAdapter.notifyDataSetChanged();
		}

		@Override
		public void onRightClick() {
			// Resets only the shown type's state and indicator; no load is started here.
			typeStates[listType] = 0;
			loadingIndicator.showState(0);
		}

	}

	/**
	 * Built in onCreate before refresh, which calls showState on it.
	 */
	LoadingIndicator loadingIndicator;

	/**
	 * Starts with the hot tab selected (white text, the slide bar background and not clickable),
	 * while the other three can be clicked.
	 */
	private void initTabViews() {
		resources = getResources();
		tabIdMap.put(TYPE_HOT, R.id.joketab1);
		tabIdMap.put(TYPE_FAV, R.id.joketab3);
		tabIdMap.put(TYPE_NEW, R.id.joketab2);
		tabIdMap.put(TYPE_RANK, R.id.joketab5);

		stripDrawable = resources.getDrawable(R.drawable.bottom_strip);
		slideBarDrawable = resources.getDrawable(R.drawable.slidebar);

		tabJoke1 = (TextView) findViewById(R.id.joketab1);
		tabJoke3 = (TextView) findViewById(R.id.joketab3);
		tabJoke2 = (TextView) findViewById(R.id.joketab2);
		tabJoke5 = (TextView) findViewById(R.id.joketab5);

		tabJoke1.setTextColor(this.getResources().getColorStateList(
				R.color.white));
		tabJoke1.setClickable(false);
		tabJoke2.setClickable(true);
		tabJoke3.setClickable(true);
		tabJoke5.setClickable(true);

		tabJoke1.setOnClickListener(this);
		tabJoke2.setOnClickListener(this);
		tabJoke3.setOnClickListener(this);
		tabJoke5.setOnClickListener(this);

		tabJoke1.setBackgroundDrawable(slideBarDrawable);
	}

	private void refreshAdapters() {
		if (listType == TYPE_HOT && jokeAdapter != null) {
			jokeAdapter.notifyDataSetChanged();
		}
		if (listType == TYPE_NEW && newAdapter != null) {
			newAdapter.notifyDataSetChanged();
		}
		if (listType == TYPE_FAV && favAdapter != null) {
			favAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Closes the pull header, swaps the refresh icon back to the write button and stamps the
	 * header with the current month, day, hour and minute.
	 */
	final void onRefreshComplete() {
		listView.stopRefresh();
		titleBar.showWriteButton(productId);
	    String curTime = DateFormat.format("MM-dd kk:mm", new Date()).toString();
		listView.setRefreshTime(curTime);	
	};

	/**
	 * Resets the state and indicator, then calls refreshTab(false) so any existing adapter loads
	 * again.
	 */
	@Override
	public void refresh() {
		typeStates[listType] = 0;
		loadingIndicator.showState(0);
		refreshTab(false);
	}

	@Override
	public void onRefresh() {
		// Shows the refreshing icon now and runs RefreshJokesRunnable 500 ms later on the UI
		// thread.
		titleBar.showRefreshingIcon(productId);
		handler.postDelayed(new RefreshJokesRunnable(this), 500);
	}

	/**
	 * Each listener keeps the type it was made for, so a late callback updates that type's slot
	 * even after the user has switched tabs.
	 */
	class TypeCountListener implements LoadListener {

		int typeIndex;

		TypeCountListener(int typeIndex) {
			this.typeIndex = typeIndex;
		}

		@Override
		public void onLoaded(int state) {
			// The state is stored even for a type that is not shown. updateTypeState only reacts
			// for the current one.
			typeStates[typeIndex] = state;
			updateTypeState(typeIndex, state);
		}

	}

	@Override
	public void onLoadMore() {
		// Waits 1000 ms, then runs ReloadRunnable on the UI thread.
		handler.postDelayed(new ReloadRunnable(this), 1000);
	}

	@Override
	public void onClick(View v) {
		// A clicked id found in no entry leaves index at TYPE_HOT.
		int index = TYPE_HOT;
		for (Integer key : tabIdMap.keySet()) {
			// get returns an Integer and getId an int, so == unboxes and compares values, not
			// references.
			if (tabIdMap.get(key) == v.getId()) {
				index = key;
				break;
			}
		}

		for (Integer key : tabIdMap.keySet()) {
			Integer id = tabIdMap.get(key);
			TextView currentView = (TextView) findViewById(id);
			if (id != v.getId()) {
				currentView.setBackgroundDrawable(null);
				currentView.setTextColor(Color.parseColor("#ff636963"));
				currentView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bottom_strip));
				currentView.setTextColor(this.getResources()
						.getColorStateList(R.color.tabtextbg));
				currentView.setClickable(true);
			} else {
				currentView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.slidebar));
				currentView.setTextColor(Color.WHITE);
				// The favorites tab stays clickable when it is already selected, so a second tap
				// reaches the reload below.
				if (index == TYPE_FAV && currentTabId == TYPE_FAV) {
					currentView.setClickable(true);
				} else {
					currentView.setClickable(false);
				}
			}
		}

		// Example: on hot (currentTabId 0), tapping joketab3 gives index 3, sets currentTabId and
		// listType to 3 and calls refreshTab(true). Tapping joketab3 again matches the current id,
		// so refresh() empties and reloads the favorites.
		if (tabIdMap.get(currentTabId) != v.getId()) {
			currentTabId = index;
			listType = index;
			refreshTab(true);
		} else if (currentTabId == TYPE_FAV) {
			refresh();
		}

		TextView favTabView = (TextView) findViewById(R.id.joketab3);
		if (currentTabId == TYPE_FAV) {
			favTabView.setClickable(true);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.joke_list);

		// The launching Intent must carry extras. A missing int extra reads as 0, so without
		// category or topicId both become 0, not -1.
		Bundle bundle = this.getIntent().getExtras();
		listType = bundle.getInt("type");
		category = TextUtil.safeParseInt(bundle.getInt("category") + "", -1);
		topicId = TextUtil.safeParseInt(bundle.getInt("topicId") + "", -1);
		title = bundle.getString("title");
		productId = bundle.getInt("productId");

		titleBar =  new TitleBar(this);
		titleBar.setTitle(title);
		titleBar.showBackButton();
		titleBar.showWriteButton(productId);
		// Flags and states are reset before refresh, which reads typeStates[listType].
		typeLoaded[TYPE_HOT] = false;
		typeLoaded[TYPE_NEW] = false;
		typeLoaded[TYPE_RANK] = false;
		typeLoaded[TYPE_FAV] = false;
		typeLoaded[MORE] = false;

		typeStates[TYPE_HOT] = 0;
		typeStates[TYPE_NEW] = 0;
		typeStates[TYPE_RANK] = 0;
		typeStates[TYPE_FAV] = 0;
		typeStates[MORE] = 0;

		initTabViews();

		loadingIndicator = new LoadingIndicator(this);
		loadingIndicator.showState(0);
		listView = (XListView) findViewById(R.id.joke_list1);

		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);

		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		refresh();

	}

	public void onItemClick(AdapterView<?> listView, View view, int position,
			long id) {
		// Positions are shifted down by one, so list position 1 opens the first rank title.
		int pos = position - 1;
		if (listType == TYPE_RANK) {
			String topic_title = this.rankTitles.get(pos);
			Navigator.openTopicList(this,  productId,topic_title);
		}
		if (listType == TYPE_RANK) {
			Bundle bundle = new Bundle();
			bundle.putInt("type", 0);
		}
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1000);
	    bundle.putInt("productId", productId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back finishes the activity and reports the key as handled; other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	public void onResume() {
		super.onResume();
		// Redraws the shown list's rows when this screen comes back.
		refreshAdapters();
	};

	/**
	 * Stops the loader of each adapter that exists before the activity stops. rankAdapter has
	 * no loader.
	 */
	protected void onStop() {
		if (jokeAdapter != null) {
			jokeAdapter
					.getLoader()
					.stop();
		}
		if (newAdapter != null) {
			newAdapter
					.getLoader()
					.stop();
		}
		if (favAdapter != null) {
			favAdapter
					.getLoader()
					.stop();
		}
		super.onStop();
	};

}
