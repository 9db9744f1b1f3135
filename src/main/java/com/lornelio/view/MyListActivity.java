/*
 * Shows a product's items under five tabs whose type codes run from 10 to 14. Each tab gets its
 * own JokeListAdapter the first time it is shown, bound to a PageListener that carries that tab's
 * type. The listener records each load state and passes it to onLoadResult, which posts a
 * SelectPageRunnable on the handler only for the visible tab that is not yet loaded. onClick
 * restyles the tabs, sets type and calls refreshAdapter, which attaches that tab's adapter and
 * replays its stored state. onCreate reads type and productId from the intent extras and must
 * assign listView and loadingIndicator before the first refresh.
 */
package com.lornelio.view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.JokeListAdapter;
import com.lornelio.R;

import java.util.ArrayList;

/**
 * Hosts five tabs, each with its own adapter, load state and loaded flag; all three arrays are
 * indexed by type - 10.
 */
public class MyListActivity extends Activity implements View.OnClickListener,
		ContentCallback {

	/**
	 * Type code of the shown tab, overwritten in onCreate from the "type" extra; it must stay
	 * within 10..14 or every type - 10 index falls outside the five-slot arrays.
	 */
	private int type = 10;
	private ListView listView;
	private JokeListAdapter[] adapters = new JokeListAdapter[5];
	private boolean[] pageLoaded = new boolean[5];
	LoadingIndicator loadingIndicator;
	private Drawable normalTabBackground, selectedTabBackground;
	private TextView tabFirst, tabSecond, tabThird, tabFourth, tabFifth;
	/**
	 * categoryId and topicId keep -1 in this class and are passed unchanged to every adapter.
	 */
	private int categoryId = -1;
	private Handler handler = new Handler();
	/**
	 * An entry stays 0 until that tab's listener reports; refresh resets only the current tab's
	 * entry to 0.
	 */
	private int[] loadStates = new int[5];
	private int productId;
	private TitleBar titleBar;
	private int topicId = -1;
	private Resources resources;

	/**
	 * Fixes the tab type when the adapter is created, so a result from a tab that is no longer
	 * shown still lands in that tab's own slot.
	 */
	class PageListener implements LoadListener {
			
		int type;
		PageListener(int type){
			this.type = type;
		}
		
		@Override
		public void onLoaded(int state) {
			// The load state is stored even for a hidden tab, so refreshAdapter can replay it when
			// the user returns to that tab.
			loadStates[type - 10] = state;
			onLoadResult(type, state);
		}
	}

	/**
	 * Acts only for the tab now shown, and only while it is not yet marked loaded. A state of 1
	 * marks it loaded, and later results are ignored until refreshAdapter clears the flags. The
	 * handler was created on the main thread, so the posted work runs there.
	 */
	private void onLoadResult(int listType, int state) {
		// Example: tab 12 is showing and tab 10's adapter reports; loadStates[0] was already
		// updated by the listener, but type != listType here, so nothing is posted.
		if (!pageLoaded[listType - 10] && type == listType) {
			// Any state other than 1 is still posted but leaves the flag false, so later results
			// for the same tab can post again.
			if (state == 1) {
				pageLoaded[listType - 10] = true;
			}
			handler.post(new SelectPageRunnable(this, state));
		}
	}

	/**
	 * loadMore is true from a tab click and false from refresh. With true, a new adapter loads its
	 * first page once and a reused one is only reattached. With false, loadMore runs whether the
	 * adapter is new or reused.
	 */
	private void refreshAdapter(boolean loadMore) {

		// 设置页面未载入
		pageLoaded[0] = false;
		// Every flag is cleared, not only the current tab's, so the next result for whichever tab
		// is shown gets through onLoadResult.
		pageLoaded[1] = false;
		pageLoaded[2] = false;
		pageLoaded[3] = false;
		pageLoaded[4] = false;
		
		// The new adapter takes the current type and a PageListener for that same type, so it
		// stays tied to this tab's slot.
		if (adapters[type-10] == null) {
			adapters[type-10] = new JokeListAdapter(this, productId, type,
					categoryId, topicId, new ArrayList<>(),
					new PageListener(type));
			if(loadMore){
				adapters[type-10].loadMore();
			}
		}
		if(!loadMore){
			adapters[type-10].loadMore();
		}
		// Switching tabs only swaps which adapter the list shows; hidden tabs keep their adapters
		// and loaded items in the array.
		listView.setAdapter(adapters[type-10]);
		// A reused adapter may not call its listener again, so the stored state is replayed. A
		// value of 0 means no state has arrived yet.
		this.onLoadResult(type, loadStates[type-10]);
	}

	/**
	 * The first tab is drawn as selected and made unclickable no matter which type onCreate read.
	 * Clicks on the other four go to onClick.
	 */
	private void setupTabs() {
		
		resources = getResources();
		normalTabBackground = resources.getDrawable(R.drawable.bottom_strip);
		selectedTabBackground = resources.getDrawable(R.drawable.slidebar);

		tabFirst = (TextView) findViewById(R.id.mytab1);
		tabSecond = (TextView) findViewById(R.id.mytab2);
		tabThird = (TextView) findViewById(R.id.mytab3);
		tabFourth = (TextView) findViewById(R.id.mytab4);
		tabFifth = (TextView) findViewById(R.id.mytab5);

		tabFirst.setTextColor(getResources().getColorStateList(R.color.white));

		tabFirst.setClickable(false);
		tabSecond.setClickable(true);
		tabThird.setClickable(true);
		tabFourth.setClickable(true);
		tabFifth.setClickable(true);

		tabFirst.setOnClickListener(this);
		tabSecond.setOnClickListener(this);
		tabThird.setOnClickListener(this);
		tabFourth.setOnClickListener(this);
		tabFifth.setOnClickListener(this);

		tabFirst.setBackgroundDrawable(selectedTabBackground);
	}

	/**
	 * Shows indicator state 0 and forces a load for the current tab through refreshAdapter(false).
	 * It runs from onCreate and from any caller of ContentCallback.
	 */
	@Override
	public void refresh() {
		// Only the current tab's state is reset; other tabs keep theirs.
		loadStates[type - 10] = 0;
		loadingIndicator.showState(0);
		refreshAdapter(false);
	}

	/**
	 * Each branch gives the chosen tab the selected drawable and white text, gives the other four
	 * the normal drawable and the unselected text colour, and disables clicks only on the chosen
	 * tab. It then sets type from 10 for the first tab up to 14 for the fifth. The fifth branch
	 * reads the unselected colour from a colour resource instead of a literal.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mytab1) {

			tabFirst.setBackgroundDrawable(selectedTabBackground);
			tabSecond.setBackgroundDrawable(normalTabBackground);
			tabThird.setBackgroundDrawable(normalTabBackground);
			tabFourth.setBackgroundDrawable(normalTabBackground);
			tabFifth.setBackgroundDrawable(normalTabBackground);

			tabFirst.setTextColor(Color.WHITE);
			tabSecond.setTextColor(Color.parseColor("#ff636963"));
			tabThird.setTextColor(Color.parseColor("#ff636963"));
			tabFourth.setTextColor(Color.parseColor("#ff636963"));
			tabFifth.setTextColor(Color.parseColor("#ff636963"));

			tabFirst.setClickable(false);
			tabSecond.setClickable(true);
			tabThird.setClickable(true);
			tabFourth.setClickable(true);
			tabFifth.setClickable(true);
			type = 10;
		}
		if (v.getId() == R.id.mytab2) {

			tabFirst.setBackgroundDrawable(normalTabBackground);
			tabSecond.setBackgroundDrawable(selectedTabBackground);
			tabThird.setBackgroundDrawable(normalTabBackground);
			tabFourth.setBackgroundDrawable(normalTabBackground);
			tabFifth.setBackgroundDrawable(normalTabBackground);

			tabFirst.setTextColor(Color.parseColor("#ff636963"));
			tabSecond.setTextColor(Color.WHITE);
			tabThird.setTextColor(Color.parseColor("#ff636963"));
			tabFourth.setTextColor(Color.parseColor("#ff636963"));
			tabFifth.setTextColor(Color.parseColor("#ff636963"));

			tabFirst.setClickable(true);
			tabSecond.setClickable(false);
			tabThird.setClickable(true);
			tabFourth.setClickable(true);
			tabFifth.setClickable(true);
			type = 11;
		}
		
		if (v.getId() == R.id.mytab3) {

			tabFirst.setBackgroundDrawable(normalTabBackground);
			tabSecond.setBackgroundDrawable(normalTabBackground);
			tabThird.setBackgroundDrawable(selectedTabBackground);
			tabFourth.setBackgroundDrawable(normalTabBackground);
			tabFifth.setBackgroundDrawable(normalTabBackground);

			tabFirst.setTextColor(Color.parseColor("#ff636963"));
			tabSecond.setTextColor(Color.parseColor("#ff636963"));
			tabThird.setTextColor(Color.WHITE);
			tabFourth.setTextColor(Color.parseColor("#ff636963"));
			tabFifth.setTextColor(Color.parseColor("#ff636963"));

			tabFirst.setClickable(true);
			tabSecond.setClickable(true);
			tabThird.setClickable(false);
			tabFourth.setClickable(true);
			tabFifth.setClickable(true);
			type = 12;
		}
		
		if (v.getId() == R.id.mytab4) {

			tabFirst.setBackgroundDrawable(normalTabBackground);
			tabSecond.setBackgroundDrawable(normalTabBackground);
			tabThird.setBackgroundDrawable(normalTabBackground);
			tabFourth.setBackgroundDrawable(selectedTabBackground);
			tabFifth.setBackgroundDrawable(normalTabBackground);

			tabFirst.setTextColor(Color.parseColor("#ff636963"));
			tabSecond.setTextColor(Color.parseColor("#ff636963"));
			tabThird.setTextColor(Color.parseColor("#ff636963"));
			tabFourth.setTextColor(Color.WHITE);
			tabFifth.setTextColor(Color.parseColor("#ff636963"));

			tabFirst.setClickable(true);
			tabSecond.setClickable(true);
			tabThird.setClickable(true);
			tabFourth.setClickable(false);
			tabFifth.setClickable(true);
			type = 13;
		}
		if (v.getId() == R.id.mytab5) {

			tabFirst.setBackgroundDrawable(normalTabBackground);
			tabSecond.setBackgroundDrawable(normalTabBackground);
			tabThird.setBackgroundDrawable(normalTabBackground);
			tabFourth.setBackgroundDrawable(normalTabBackground);
			tabFifth.setBackgroundDrawable(selectedTabBackground);

			tabFirst.setTextColor(getResources().getColorStateList(
					R.color.tabtextbg));
			tabSecond.setTextColor(getResources().getColorStateList(
					R.color.tabtextbg));
			tabThird.setTextColor(getResources().getColorStateList(
					R.color.tabtextbg));
			tabFourth.setTextColor(getResources().getColorStateList(
					R.color.tabtextbg));
			tabFifth.setTextColor(Color.WHITE);

			tabFirst.setClickable(true);
			tabSecond.setClickable(true);
			tabThird.setClickable(true);
			tabFourth.setClickable(true);
			tabFifth.setClickable(false);
			type = 14;
		}
		// With true, a tab visited before keeps its adapter and items and only has its stored
		// state replayed, while a first visit loads its first page.
		refreshAdapter(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_list);
		Bundle bundle = getIntent().getExtras();
		// The caller picks the starting type; UserCenterActivity passes 10, which matches the
		// first tab that setupTabs marks.
		type = bundle.getInt("type");
		productId = bundle.getInt("productId");
		titleBar = new TitleBar(this);
		titleBar.setTitle("我的帖子");

		titleBar.showBackButton();
		titleBar.showWriteButton(productId);

		this.pageLoaded[0] = false;
		this.pageLoaded[1] = false;
		this.pageLoaded[2] = false;
		this.pageLoaded[3] = false;
		this.pageLoaded[4] = false;

		this.loadStates[0] = 0;
		this.loadStates[1] = 0;
		this.loadStates[2] = 0;
		this.loadStates[3] = 0;
		this.loadStates[4] = 0;

		setupTabs();

		loadingIndicator = new LoadingIndicator(this);
		loadingIndicator.showState(0);

		listView = (ListView) findViewById(R.id.my_list);
		listView.setOnCreateContextMenuListener(this);
		// Must come after listView and loadingIndicator are assigned, because refreshAdapter sets
		// the adapter and refresh updates the indicator.
		refresh();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * onCreate has already built the current tab's adapter through refresh, so this slot is filled
	 * when the list is redrawn with any changes made while paused.
	 */
	@Override
	public void onResume() {
		super.onResume();
		adapters[type - 10].notifyDataSetChanged();
	}
}
