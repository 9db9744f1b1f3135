/*
 * Shows one joke above a paged list of its comments. onCreate reads productId and storyId from the
 * intent, shows any cached story at once and calls loadPage. loadPage starts a JokeContentThread,
 * which fetches on a worker and posts a JokeContentTask through handler, whose run calls
 * onPageLoaded on the UI thread. onPageLoaded appends the page, advances pageNo and sets the
 * footer flags that CommentAdapter reads when it draws its last row. The footer button and
 * onCommentAdded go through the same comments list and adapter.
 */
package com.lornelio.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.AppSettings;
import com.lornelio.R;
import com.lornelio.api.content.BaseResponse;
import com.lornelio.api.content.CommentListResponse;
import com.lornelio.api.model.CommentDto;
import com.lornelio.api.model.HumorDto;
import com.lornelio.api.model.ProductCatalog;

import java.util.ArrayList;

/**
 * A joke with its comments, page by page. The title bar's button opens JokeCommentDialog.
 */
public class JokeContentActivity extends Activity implements View.OnClickListener {
	/**
	 * Comments asked for per request; JokeContentThread sends it together with pageNo.
	 */
	static final int PAGE_SIZE = 10;

	/**
	 * Created during field setup on the UI thread, so results that JokeContentThread posts through
	 * it run back on that thread.
	 */
	Handler handler = new Handler();
	int productId;
	int storyId;
	/**
	 * Next page to ask for: it starts at 1 and rises only after a successful page, so a failed
	 * load retries the same page.
	 */
	int pageNo = 1;
	HumorDto humor;
	/**
	 * Footer state read by CommentAdapter: loading shows the spinner, hasMore or failed shows the
	 * button, and failed also picks the retry text.
	 */
	private boolean hasMore = false;
	private boolean loading = false;
	private boolean failed = false;
	private TitleBar titleBar;
	private TextView jokeView, infoView;
	ArrayList<CommentDto> comments = new ArrayList<CommentDto>();
	CommentAdapter adapter = new CommentAdapter();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.joke_content);
		Bundle bundle = getIntent().getExtras();
		productId = bundle.getInt("productId");
		storyId = bundle.getInt("storyId");
		titleBar = new TitleBar(this);
		titleBar.setTitle(ProductCatalog.findById(productId).getName());
		titleBar.showBackButton();

		LinearLayout header = new LinearLayout(this);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setPadding(10, 10, 10, 10);
		jokeView = new TextView(this);
		jokeView.setTextSize(AppSettings.textSize);
		jokeView.setText("加载中...");
		infoView = new TextView(this);
		header.addView(jokeView);
		header.addView(infoView);
		ListView listView = (ListView) findViewById(R.id.joke_comment_list);
		// The header is added before setAdapter and marked not selectable (false), so the joke
		// scrolls with the comments but cannot be clicked as a row.
		listView.addHeaderView(header, null, false);
		listView.setAdapter(adapter);

		// Cache key of both ids, e.g. productId 1 and storyId 42 give "1_42"; the typed lookup is
		// tried first and the plain one only when it returns null.
		String key = productId + "_" + storyId;
		humor = ContentCache.getTypedCachedContent(key);
		if (humor == null) {
			humor = ContentCache.getCachedContent(key);
		}
		// With a cached story the header fills at once; otherwise it keeps the loading text, and
		// JokeContentThread loads the story because humor is still null.
		showHumor();
		loadPage();
	}

	private void showHumor() {
		if (humor == null) {
			return;
		}
		jokeView.setText(Html.fromHtml(humor.getContent()));
		infoView.setText(humor.getUserName() + "  鲜花(" + humor.getLikeNum() + ")  鸡蛋("
				+ humor.getNotLikeNum() + ")  评论(" + humor.getCommentNum() + ")  "
				+ humor.getAddTime());
		titleBar.showCommentButton(humor);
	}

	void loadPage() {
		// Set before the thread starts and before the redraw, so the footer shows its spinner and
		// hides the button while the request runs.
		loading = true;
		failed = false;
		adapter.notifyDataSetChanged();
		new JokeContentThread(this).start();
	}

	/**
	 * UI-thread end of JokeContentThread. A story is passed only when it had to be loaded.
	 */
	void onPageLoaded(HumorDto story, CommentListResponse response) {
		loading = false;
		// A null story with humor already set means the cached copy is in use; only when both are
		// missing is the failure text shown.
		if (story != null) {
			humor = story;
			showHumor();
		} else if (humor == null) {
			jokeView.setText("内容加载失败");
		}
		// The page is judged apart from the story: a CODE_SUCCESS result with ten comments appends
		// them, copies hasNextPage and moves pageNo from 1 to 2, while any other result only sets
		// failed.
		if (response.getResult() == BaseResponse.CODE_SUCCESS && response.getComments() != null) {
			comments.addAll(response.getComments());
			hasMore = response.hasNextPage();
			pageNo++;
		} else {
			failed = true;
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * A comment just sent goes to the top, and the header shows the raised count.
	 */
	public void onCommentAdded(CommentDto comment) {
		if (comment != null) {
			// Inserted at index 0 so the new comment shows first without a reload; showHumor then
			// rebuilds the info line from whatever counts humor holds.
			comments.add(0, comment);
		}
		showHumor();
		adapter.notifyDataSetChanged();
	}

	/**
	 * The footer button: more comments, or a retry after a failure.
	 */
	@Override
	public void onClick(View v) {
		loadPage();
	}

	/**
	 * One row per comment and a last row for loading, more or retry.
	 */
	class CommentAdapter extends BaseAdapter {
		public int getCount() {
			// The extra slot is the footer, so the count is never 0: with no comments the only row
			// is the footer at position 0.
			return comments.size() + 1;
		}

		public Object getItem(int position) {
			// The footer position has no comment, so it gives null.
			return position < comments.size() ? comments.get(position) : null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(JokeContentActivity.this).inflate(
						R.layout.comment_row, null);
				convertView.setTag(new CommentViews(convertView));
			}
			CommentViews views = (CommentViews) convertView.getTag();
			// The footer is the position equal to comments.size(), e.g. position 3 when there are
			// three comments.
			boolean footer = position == comments.size();
			views.getListContent().setVisibility(footer ? View.GONE : View.VISIBLE);
			// Spinner and button never show together: the spinner only while loading, the button
			// only when idle with a next page or a failed load; with neither, the footer row is
			// blank.
			views.getProgressLayout().setVisibility(footer && loading ? View.VISIBLE : View.GONE);
			views.getTipsLayout().setVisibility(
					footer && !loading && (hasMore || failed) ? View.VISIBLE : View.GONE);
			if (footer) {
				views.getTipsButton().setText(failed ? "重试" : "更多评论");
				// Rows are recycled, so the listener is set on every footer draw; its clicks reach
				// onClick and so loadPage.
				views.getTipsButton().setOnClickListener(JokeContentActivity.this);
			} else {
				CommentDto comment = comments.get(position);
				views.getUser().setText(comment.getUserName());
				views.getTime().setText(comment.getAddTime());
				views.getContent().setText(comment.getContent());
			}
			return convertView;
		}
	}
}
