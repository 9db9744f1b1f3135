/*
 * Shows a paged, tabbed list of joke posts for the product, category and title given in the
 * launching intent. onCreate builds the title bar, tabs and list, then calls refresh, which resets
 * paging and asks JokeLoader for page 1. After that, onScroll asks for each later page once the
 * last row is visible and the loader is idle. The loader is built with PlaylistCallback, and
 * TabChangeListener feeds per-tab load states into updatePageState, which posts UI work to the
 * activity's Handler. ArticleAdapter draws rows from the shared articles list and turns like,
 * dislike and row taps into ContentActionHelper and Navigator calls. Only tab 0 has an adapter and
 * a loading path, so switching to another tab changes only its styling and currentTab.
 */
package com.lornelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornelio.api.content.ContentActionHelper;
import com.lornelio.api.content.Navigator;
import com.lornelio.api.content.TextUtil;
import com.lornelio.api.model.HumorDto;
import com.lornelio.view.ContentCallback;
import com.lornelio.view.LoadListener;
import com.lornelio.view.LoadingIndicator;
import com.lornelio.view.TitleBar;

import java.util.ArrayList;
import java.util.Date;

public class Activity2 extends Activity implements OnClickListener,
		OnScrollListener, OnItemClickListener,ContentCallback {
	/**
	 * adapter backs tab 0 and is created lazily by loadPage.
	 */
	ArticleAdapter adapter, secondaryAdapter;
	ListView listView;
	LinearLayout loadingLayout;
	/**
	 * Inflated from the loading layout in initLoadingViews and attached by addFooter, never more
	 * than once.
	 */
	View footerView;
	private static final String TAG = "Activity2";
	private Thread loadThread;
	private ProgressBar loadingBar;

	/**
	 * Created in onCreate with loadCallback and the product id. It holds the page index, loaded
	 * count, total count and busy flag that refresh and onScroll set and read.
	 */
	JokeLoader loader;
	private TextView tabOne;
	private TextView tabTwo;
	private TextView tabThree;
	private TextView tabFour;
	private TextView tabFive;
	private ImageView leftButton, rightButton;

	/**
	 * Last state code for each tab, indexed like tabIds. 0 is written whenever a load starts, and
	 * updatePageState treats 1 as loaded.
	 */
	int[] pageStates = new int[5];
	/**
	 * Index of the bottom visible row, updated on every onScroll.
	 */
	private int lastVisibleIndex;
	/**
	 * Whether each tab has finished a load. loadPage clears all five flags, and updatePageState
	 * sets one when it gets state 1.
	 */
	private boolean[] pageLoaded = new boolean[5];
	private int productId;
	private String title = "";
	private int category = -1;
	private int topicId = -1;
	/**
	 * Set to true each time requestNextPage sends a request.
	 */
	boolean loadRequested = false;
	/**
	 * Set once onScroll triggers a next-page request, and otherwise only logged.
	 */
	private boolean scrollingDown = false;

	/**
	 * The tab whose content is loaded and drawn. loadPage, refreshAdapter, updatePageState and
	 * onScroll all branch on it.
	 */
	int currentTab = 0;
	/**
	 * Array order maps tab index to view id, so index 0 is joketab1.
	 */
	private int[] tabIds = new int[] { R.id.joketab1, R.id.joketab2,
			R.id.joketab3, R.id.joketab4, R.id.joketab5 };
	/**
	 * Index into tabIds of the highlighted tab. selectTab compares the tapped view against it so
	 * that taps on the current tab are ignored.
	 */
	private int selectedTab = 0;
	/**
	 * Rows shown by ArticleAdapter. getCount and getView read this list, not the adapter's own
	 * items list.
	 */
	ArrayList<RecordInfo> articles = new ArrayList<RecordInfo>();
	/**
	 * Built during construction, before onCreate runs, and handed to JokeLoader in onCreate.
	 */
	JokeLoadCallback loadCallback = new PlaylistCallback(this);
	static final int MSG_PAGE_LOADED = 1025;
	static final int MSG_PAGE_FAILED = 1026;
	static final int MSG_PAGE_REFRESHED = 1027;
	LoadingIndicator loadingIndicator;
	/**
	 * Shared layout parameters for the spinner-and-text loading row built in initLoadingViews.
	 */
	private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT);
	/**
	 * One listener, given this activity, is attached to all five tab views.
	 */
	private OnClickListener tabClickListener = new ActivityClickListener(this);
	private TitleBar titleBar;
	/**
	 * Replaced on every loadPage call with a listener bound to the tab shown at that moment.
	 */
	LoadListener tabCallback;

	/**
	 * Forwards a tab's load state to the UI, and drops it if the user has switched tabs since. A
	 * result for tab 2 arriving while tab 0 is shown, for example, changes nothing here. State 1
	 * also marks the tab as loaded before the UI update is posted.
	 */
	private void updatePageState(int tabIndex, int state) {
		if (currentTab != tabIndex) {
			return;
		}
		if (state == 1) {
			pageLoaded[tabIndex] = true;
		}
		// Update on the UI thread
		handler.post(new IndexRunnable(this, state));
	}

	/**
	 * Highlights the tapped tab and starts its load. A tap on the tab that is already selected
	 * returns at once. The new selectedTab is found by matching the view's id against tabIds.
	 */
	void selectTab(View tabView) {
		if (tabIds[this.selectedTab] != tabView.getId()) {
			for (int tabId : tabIds) {
				TextView tv = (TextView) findViewById(tabId);
				// Tabs that were not tapped get the strip background and the colour state list and
				// stay clickable. The tapped tab turns white on the slide bar and stops taking
				// clicks, so it cannot be re-selected.
				if (tabId != tabView.getId()) {
					tv.setBackgroundDrawable(null);
					tv.setTextColor(Color.parseColor("#ff636963"));
					tv.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.bottom_strip));
					tv.setTextColor(getResources().getColorStateList(
							R.color.tabtextbg));
					tv.setClickable(true);
				} else {
					tv.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.slidebar));
					tv.setTextColor(Color.WHITE);
					tv.setClickable(false);
				}
			}
			// Finds the index of the tapped id. currentTab follows it so that later loads, scroll
			// checks and state updates use the new tab.
			for (int i = 0; i < tabIds.length; i++) {
				if (tabIds[i] == tabView.getId()) {
					selectedTab = i;
				}
			}
			currentTab = selectedTab;
			System.out.println("当前选项" + selectedTab);
			// force is true here, so loadPage only clears the loaded flags and replaces
			// tabCallback; it does not request any data.
			loadPage(true);
		} else {
			System.out.println("是当前选项");
			return;
		}

	}

	/**
	 * Starts a tab's content from scratch, clearing every tab's loaded flag first. Only tab 0 is
	 * handled. Its adapter is made on first use, and with force false a loading marker is
	 * appended, paging resets to page 1 with nothing loaded, the first request is sent, and the
	 * footer and adapter are attached. With force true none of the loading steps run.
	 */
	private void loadPage(boolean force) {
		pageLoaded[0]=false;
		pageLoaded[1]=false;
		pageLoaded[2]=false;
		pageLoaded[3]=false;
		pageLoaded[4]=false;
		if (currentTab == 0) {
			if (adapter == null) {
				adapter = new ArticleAdapter(this, new ArrayList<String>(),
						new TabChangeListener(0));
			}
			if (force == false) {
				adapter.addLoadingMarker();
			}
			tabCallback = new TabChangeListener(currentTab);
			if (!force) {

				pageStates[currentTab] = 0;
				loadingIndicator.showState(0);
				// Reset before requestNextPage so the loader starts at page 1 with a loaded count
				// of zero.
				loader.setLoadedCount(0);
				loader.setPageIndex(1);
				requestNextPage();

				// The footer is added before setAdapter because older ListView versions accept
				// footer views only before an adapter is set.
				addFooter();
				listView.setAdapter(adapter);
			}

		}
	}

	/**
	 * Tags load-state reports with the tab they belong to. A late report for another tab is still
	 * stored in pageStates, but updatePageState does not show it.
	 */
	class TabChangeListener implements LoadListener {
		int tabIndex;

		TabChangeListener(int index) {
			tabIndex = index;
		}

		@Override
		public void onLoaded(int state) {
			pageStates[tabIndex] = state;
			updatePageState(tabIndex, state);
		}
	}

	/**
	 * Builds the centred spinner-and-text loading row, inflates the footer view, and hooks this
	 * activity to the list's scroll events. It must run after setContentView because it looks up
	 * the list by id.
	 */
	private void initLoadingViews() {

		LinearLayout loadingContainer = new LinearLayout(this);

		loadingContainer.setOrientation(LinearLayout.HORIZONTAL);

		loadingBar = new ProgressBar(this);
		loadingBar.setPadding(0, 0, 15, 0);

		loadingContainer.addView(loadingBar, wrapParams);
		TextView loadingText = new TextView(this);
		loadingText.setText("加载中...");
		loadingText.setGravity(Gravity.CENTER_VERTICAL);
		loadingContainer.addView(loadingText, fillParams);
		loadingContainer.setGravity(Gravity.CENTER);
		loadingLayout = new LinearLayout(this);
		loadingLayout.addView(loadingContainer, wrapParams);
		loadingLayout.setGravity(Gravity.CENTER);
		footerView = getLayoutInflater().inflate(R.layout.loading, null);

		listView = (ListView) findViewById(R.id.tv);
		listView.setOnScrollListener(this);
		listView.setItemsCanFocus(false);

	}

	/**
	 * Guards against adding a second footer, since onScroll calls this on every page request.
	 */
	private void addFooter() {
		if (listView.getFooterViewsCount() == 0)
			listView.addFooterView(footerView);
	}

	/**
	 * Flags the request and starts the loader. onScroll calls it only while the loader is not
	 * busy, and loadPage calls it only after resetting paging.
	 */
	private void requestNextPage() {
		loadRequested = true;
		loader.startLoading();
	}

	Handler handler = new ActivityHandler(this);

	/**
	 * Redraws rows only for tab 0, the only tab with an adapter.
	 */
	private void refreshAdapter() {

		if (currentTab == 0 && adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reloads the current tab in full: it sets state 0, shows the loading indicator, then calls
	 * loadPage(false) to restart from page 1. onCreate ends with this call.
	 */
	@Override
	public void refresh() {

		pageStates[currentTab] = 0;
		loadingIndicator.showState(0);
		loadPage(false);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * The order of steps matters. The layout is set before any findViewById, the loader exists
	 * before initLoadingViews and LoadingIndicator, and refresh runs last because it needs the
	 * loader, the indicator and the list.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity2_layout);
		Intent intent = this.getIntent();
		Bundle extra = intent.getExtras();
		currentTab = 0;
		// Bundle.getInt gives 0 for a missing key. The value is turned into text and passed
		// through safeParseInt with -1 as its fallback.
		category = TextUtil.safeParseInt(extra.getInt("category") + "", -1);
		topicId = TextUtil.safeParseInt(extra.getInt("topicId") + "", -1);
		title = extra.getString("title");
		productId = extra.getInt("productId");

		titleBar = new TitleBar(this);
		titleBar.setTitle(title);
		titleBar.showBackButton();
		titleBar.showWriteButton(productId);
		
		pageStates[0] = 0;
		pageStates[1] = 0;
		pageStates[2] = 0;
		pageStates[3] = 0;
		pageStates[4] = 0;
		this.pageLoaded[0] = false;
		this.pageLoaded[1] = false;
		this.pageLoaded[2] = false;
		this.pageLoaded[3] = false;
		this.pageLoaded[4] = false;
		activity = this;
		context = activity;
		loader = new JokeLoader(loadCallback);
		// Set right after construction so that every request carries the product from the intent.
		loader.productId = productId;
		initLoadingViews();
		loadingIndicator = new LoadingIndicator(this);
		loadingIndicator.showState(0);
		leftButton = (ImageView) findViewById(R.id.title_bar_leftbtn);
		rightButton = (ImageView) findViewById(R.id.title_bar_rightbtn);
		// Index 1 holds the write icon used for the right title button.
		int[] rImgs = { R.drawable.tb_btn_ico_back, R.drawable.tb_btn_ico_write };
		int backImage = rImgs[0];
		rightButton.setImageResource(rImgs[1]);
		tabOne = (TextView) findViewById(R.id.joketab1);
		// joketab1 starts with the selected-tab background, which matches selectedTab being 0.
		tabOne.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.slidebar));
		tabOne.setOnClickListener(tabClickListener);
		tabTwo = (TextView) findViewById(R.id.joketab2);
		tabTwo.setOnClickListener(tabClickListener);
		tabThree = (TextView) findViewById(tabIds[2]);
		tabThree.setOnClickListener(tabClickListener);
		tabFour = (TextView) findViewById(tabIds[3]);
		tabFour.setOnClickListener(tabClickListener);
		tabFive = (TextView) findViewById(tabIds[4]);
		tabFive.setOnClickListener(tabClickListener);
		// Triggers the first page load for tab 0.
		refresh();
		System.out.println("----isScollingDown:" + this.scrollingDown);
	}

	Activity activity;
	Context context;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Redraws tab 0's rows each time the activity comes back to the foreground.
	 */
	@Override
	public void onResume() {

		super.onResume();
		refreshAdapter();
	}

	/**
	 * Requests the next page when the last row is on screen, the loader is idle, and fewer rows
	 * are shown than the loader's total. With first 10, 5 visible, 15 total and a total count of
	 * 40 on tab 0: 10 + 5 equals 15, 15 < 40 and 15 > 0, so the footer is added and a request is
	 * sent. Other tabs need more than one row. The isLoading check stops repeat requests while
	 * scroll events keep firing.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With firstVisibleItem 10 and 5 rows visible, this gives 14.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
		if ((firstVisibleItem + visibleItemCount == totalItemCount && (!loader
				.isLoading()) && totalItemCount < loader.getTotalCount())
				&& ((totalItemCount > 0 && currentTab == 0) || (currentTab > 0 && totalItemCount > 1))) {
			System.out.println("----totalItemCount:" + totalItemCount
					+ " ,listView.getCount:" + listView.getCount()
					+ ",lastVisibleIndex:" + lastVisibleIndex);
			
			scrollingDown = true;
			System.out.println("----isScollingDown:" + this.scrollingDown);
			addFooter();
			requestNextPage();
		}

	}

	/**
	 * Only logs. adapter must already exist, and onCreate ensures this through refresh before the
	 * list can scroll.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		if (state == OnScrollListener.SCROLL_STATE_IDLE
				&& lastVisibleIndex == adapter.getCount()) {
			System.out.println("准备加载下一页---" + lastVisibleIndex);

		}
	}

	/**
	 * List adapter for tab 0. Row count and row data come from the activity's articles list. Its
	 * own items list only ever gets loading markers in this class and is passed on to Navigator.
	 * Button presses go through its onClick by ItemTag action, and whole-row taps go through
	 * JokeClickListener.
	 */
	class ArticleAdapter extends BaseAdapter implements OnClickListener {
		private ArrayList<String> items;
		private LayoutInflater mInflater;
		int preloadThreshold = 5;
		private boolean isLoading = false;
		private Handler handler;
		private String today;
		private LoadListener tabListener;
		final Activity2 activity = Activity2.this;

		public ArticleAdapter(Context context, ArrayList<String> items,
				LoadListener listener) {
			// A Handler created with no arguments binds to the current thread. Here that is the UI
			// thread, because the adapter is built from loadPage during onCreate; scheduleLoad
			// posts to it.
			handler = new Handler();
			this.items = items;
			mInflater = LayoutInflater.from(getApplicationContext());
			// Today's date as yyyy-MM-dd, taken once when the adapter is made. getView compares
			// each record's date prefix against it.
			today = DateFormat.format("yyyy-MM-dd", new Date()).toString();
			tabListener = listener;
		}

		/**
		 * The strings -1, -2 and -3 are markers, and any other string counts as a real item.
		 */
		private boolean isRealItem(String item) {
			return !item.equals("-1") && !item.equals("-2")
					&& !item.equals("-3");
		}

		/**
		 * Caches a row's views. The title line and news icon are looked up on first use, and the
		 * other views are filled in when the row is inflated.
		 */
		public final class ItemHolder {
			public TextView categoryText, timeText;
			public CheckBox checkBox;
			public Button likeButton, dislikeButton;
			public TextView titleText;
			private LinearLayout titleLine;
			private ImageView titleNewsIcon;
			public TextView userText;
			private View rootView;
			public LinearLayout contentLayout;
			public TextView contentText;
			public ImageView thumbnail;

			public ItemHolder(View view) {
				rootView = view;
			}

			public LinearLayout getTitleLine() {
				if (titleLine == null)
					titleLine = (LinearLayout) rootView
							.findViewById(R.id.joke_title_line);
				return titleLine;
			}

			public ImageView getTitleNewsIcon() {
				if (titleNewsIcon == null)
					titleNewsIcon = (ImageView) rootView
							.findViewById(R.id.joke_title_news);
				return titleNewsIcon;
			}
		}

		/**
		 * Data attached to each tapped view: the row position and an action code, where 1 is like,
		 * 2 is dislike and 5 is open content.
		 */
		class ItemTag {
			int position;
			int action;
		}

		/**
		 * Counts articles, so loading markers in items never add rows.
		 */
		public int getCount() {
			return articles.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		class AdapterNotifyRunnable implements Runnable {
			@Override
			public void run() {
				ArticleAdapter.this.notifyDataSetChanged();
			}
		}

		/**
		 * Posts notifyDataSetChanged to the handler instead of calling it directly, so the refresh
		 * runs after the current call returns.
		 */
		private void scheduleLoad() {
			handler.post(new AdapterNotifyRunnable());
		}

		/**
		 * Removes the last entry only if it is a marker. An empty list is left as it is.
		 */
		private void removeLoadingMarker() {
			if (this.items.size() > 0) {
				String lastItem = this.items.get(this.items.size() - 1);
				if (!isRealItem(lastItem)) {
					this.items.remove(this.items.size() - 1);
				}
			}
		}

		/**
		 * Removes any trailing marker before adding -1, so repeated calls keep exactly one marker
		 * at the end: [a, -1] stays [a, -1].
		 */
		public void addLoadingMarker() {
			isLoading = true;
			removeLoadingMarker();
			this.items.add("-1"); // loading marker

			scheduleLoad();
		}

		/**
		 * Reuses a recycled row's ItemHolder when one is given; otherwise it inflates
		 * baseadapter_provider and stores a new holder in the row's tag. Every bind sets all
		 * texts, visibility and colours, so nothing from the row's previous position remains.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			ItemHolder holder = null;

			if (convertView == null) {

				convertView = LayoutInflater.from(
						getApplicationContext()).inflate(
						R.layout.baseadapter_provider, null);
				holder = new ItemHolder(convertView);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.joke_title);
				holder.categoryText = (TextView) convertView
						.findViewById(R.id.joke_category);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.joke_time);
				holder.userText = (TextView) convertView
						.findViewById(R.id.joke_user);

				holder.likeButton = (Button) convertView
						.findViewById(R.id.like_btn);
				holder.dislikeButton = (Button) convertView
						.findViewById(R.id.notlike_btn);
				holder.contentLayout = (LinearLayout) convertView
						.findViewById(R.id.joke_listcontent);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.joke_content);

				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}

			RecordInfo record = articles.get(position);

			holder.userText.setText(record.userName);
			// A non-empty title is rendered as HTML and its line is shown; otherwise the title
			// line is hidden.
			if (articles.get(position).jokeTitle != null
					&& !"".equals(articles.get(position).jokeTitle)) {
				holder.titleText.setText(Html
						.fromHtml(articles.get(position).jokeTitle));
				holder.getTitleLine().setVisibility(View.VISIBLE);
			} else {
				holder.titleText.setText("");
				holder.getTitleLine().setVisibility(View.GONE);
			}
			holder.contentText
					.setText(Html.fromHtml(articles.get(position).jokeContent));
			holder.categoryText.setText("点击查看内容评论("+record.getCommentNum()+")");
			// Assumes the update time starts with yyyy-MM-dd, so characters 5 to 9 are the MM-dd
			// part.
			holder.timeText.setText(record.getUpdateTime().substring(5, 10));
			holder.contentText.setTextSize(AppSettings.textSize);

			// Rows whose date prefix equals today get the news icon and a red time. Other rows
			// hide the icon and use blue.
			if (today.equals(record.getUpdateTime().substring(0, 10))) {
				holder.getTitleNewsIcon().setVisibility(View.VISIBLE);
				holder.timeText.setTextColor(Color.RED);
			} else {
				holder.getTitleNewsIcon().setVisibility(View.GONE);
				holder.timeText.setTextColor(0xFF4380C5);
			}

			// Tags are rebuilt on every bind because a recycled row may now show a different
			// position.
			ItemTag praiseTag = new ItemTag();
			praiseTag.position = position;
			praiseTag.action = 1;
			holder.likeButton.setText("顶("+record.getLikeNum()+")");
			holder.likeButton.setTag(praiseTag);
			holder.likeButton.setOnClickListener(this);

			ItemTag hateTag = new ItemTag();
			hateTag.position = position;
			hateTag.action = 2;
			holder.dislikeButton.setText("踩("+record.getNotLikeNum()+")");
			holder.dislikeButton.setTag(hateTag);
			holder.dislikeButton.setOnClickListener(this);

			ItemTag contentTag = new ItemTag();
			contentTag.position = position;
			contentTag.action = 5;
			holder.contentLayout.setTag(contentTag);
	
			// Captured at bind time so a row tap opens the content the row was drawn with.
			final String content=articles.get(position).jokeContent;
			convertView.setClickable(true);
			convertView.setFocusable(true);
			convertView
					.setOnClickListener(new JokeClickListener(position,content));
			return convertView;
		}

		/**
		 * Opens the content screen for one row. It passes the article's id, the product id and the
		 * captured content, along with items and currentTab.
		 */
		class JokeClickListener implements OnClickListener {
			private int position;
			private String content;
			
			public JokeClickListener(int position,String content) {
				this.position = position;
				this.content=content;
			}

			@Override
			public void onClick(View view) {
				HumorDto dto = new HumorDto();
				dto.setId(articles.get(position).humorId);
				dto.setProductId(productId);
				dto.setContent(content);
				Navigator.openJokeContent(position, items, activity, dto,
						currentTab);
			}
		}

		/**
		 * Copies the article's counts and vote flag into a HumorDto and lets the helper chosen by
		 * the tag's action work on it. It then writes the dto's vote flag and counts back into the
		 * article and redraws the list.
		 */
		@Override
		public void onClick(View view) {

			HumorDto dto = new HumorDto();
			ItemTag tag = (ItemTag) view.getTag();
			RecordInfo article = articles.get(tag.position);
			dto.setId(article.humorId);
			dto.setProductId(productId);
			dto.setContent(article.jokeContent);
			dto.setLikeNum(article.getLikeNum());
			dto.setNotLikeNum(article.getNotLikeNum());
			dto.voted = article.liked;
			if (tag != null) {
				switch (tag.action) {
				case 1:
					ContentActionHelper.likeContent(activity, dto);
					break;
				case 2:
					ContentActionHelper.dislikeContent(activity, dto);
					break;
				case 5:
					Navigator.openJokeContent(tag.position, items, activity, dto,
							currentTab);
					break;
				}
				// Whatever the helper left in dto becomes the article's new state. For action 5,
				// the values written back are the ones that were just copied in.
				article.liked = dto.voted;
				article.setLikeNum(dto.getLikeNum());
				article.setNotLikeNum(dto.getNotLikeNum());
				notifyDataSetChanged();
			}
		}
	}
}
