/*
 * Shows one story of a product, identified by the productId and storyId extras. onCreate first
 * looks the story up in ContentCache. If it is missing or has empty content, a NewContentThread is
 * started and its result arrives in showStory. loadState (0 loading, 1 loaded, -1 failed) and
 * story together drive updateViews, which toggles the loading and content panels and fills the
 * texts. Button clicks run like, dislike, favorite, share or comment actions on the shown story
 * and then redraw.
 */
package com.lornelio.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornelio.AppSettings;
import com.lornelio.R;
import com.lornelio.api.content.ContentActionHelper;
import com.lornelio.api.content.ShareDialog;
import com.lornelio.api.model.HumorDto;
import com.lornelio.api.model.ProductCatalog;
import com.lornelio.api.model.ProductDto;

public class NewContentActivity extends Activity implements View.OnClickListener {
	private TitleBar titleBar;

	private Button flowerButton, eggButton, favoriteButton, commentButton,
			shareButton, loadingButton;
	private TextView titleText, timeText, contentText, loadingText;

	private LinearLayout loadingPanel, contentPanel;

	private Handler handler = new Handler();

	int productId;
	private ProductDto product;
	int storyId;
	private String storyKey;
	private HumorDto story;

	/**
	 * 0 while a load runs, -1 after a null result, 1 once a story arrived; onCreate also sets 1 at
	 * the end of setup.
	 */
	private int loadState = 0;

	/**
	 * Resets to state 0 and redraws before starting the thread, so a shown retry button is
	 * replaced by the loading text. Each call, including each retry click, starts a new thread.
	 */
	private void reloadContent() {
		loadState = 0;
		updateViews();
		NewContentThread thread = new NewContentThread(this);
		thread.start();
	}

	/**
	 * While content is empty, a state of -1 shows only the retry panel, and any other state shows
	 * the loading text until there is a story, then the content panel.
	 */
	private void updateViews() {
		if (story == null || story.getContent() == null
				|| story.getContent().length() == 0) {
			if (loadState == -1) {
				loadingText.setVisibility(View.GONE);
				loadingButton.setVisibility(View.VISIBLE);
				loadingPanel.setVisibility(View.VISIBLE);
				contentPanel.setVisibility(View.GONE);
			} else {
				if (story != null) {
					// Example: a cached story with 3 comments but empty content labels the comment
					// button with 3 followed by the comment suffix.
					commentButton.setText(story.getCommentNum() + "评论");
				}
				if (loadState == 0) {
					loadingText.setVisibility(View.VISIBLE);
					loadingButton.setVisibility(View.GONE);
				}
				if (story != null) {
					loadingText.setVisibility(View.GONE);
					loadingButton.setVisibility(View.GONE);
				}
				// Here only whether a story exists picks the panel, so a story with empty content
				// shows the content panel with an empty body.
				loadingPanel.setVisibility(story == null ? View.VISIBLE : View.GONE);
				contentPanel.setVisibility(story == null ? View.GONE : View.VISIBLE);
			}
		}
		// Title, counters and favorite label are rewritten on every call that has a story, which
		// is how onClick and onResume pick up the story's current values.
		if (story != null) {
			titleText.setText(story.getTitle());
			timeText.setText("鲜花(" + story.getLikeNum() + ")  鸡蛋("
					+ story.getNotLikeNum() + ") " + "时间:"
					+ story.getAddTime());
			// The body is set only for non-empty content, so empty content leaves the previous
			// text in place.
			if (story.getContent() != null
					&& story.getContent().length() != 0) {
				contentText.setText(story.getContent());
			}
			flowerButton.setText("鲜花(" + story.getLikeNum() + ")");
			eggButton.setText("鸡蛋(" + story.getNotLikeNum() + ")");

			if (!story.currentFavorite) {
				favoriteButton.setText("收藏");
			} else {
				favoriteButton.setText("取消收藏");
			}
		}
	}

	/**
	 * Called on the UI thread when NewContentThread ends; a null story failed to load.
	 */
	void showStory(HumorDto loaded) {
		// A null result keeps any earlier story and only switches the state to failed.
		if (loaded == null) {
			loadState = -1;
		} else {
			story = loaded;
			loadState = 1;
			loadingPanel.setVisibility(View.GONE);
			contentPanel.setVisibility(View.VISIBLE);
		}
		updateViews();
	}

	@Override
	public void onClick(View v) {

		// The ids are tested in separate ifs. Every branch except retry uses story, so those
		// buttons need a cached or loaded story.
		if (v.getId() == R.id.content_share) {
			ShareDialog.create(this, story).show();
		}
		if (v.getId() == R.id.content_loading_btn) {
			this.reloadContent();
		}

		if (v.getId() == R.id.content_cmt) {
			story.getCommentNum();
		}

		if (v.getId() == R.id.content_cmt) {
			// With zero comments a hint toast appears, but the dialog still opens.
			if (story.getCommentNum() == 0) {
				Toast.makeText(this, "还没有评论，来发表评论吧", Toast.LENGTH_SHORT).show();
			}
			CommentDialog commentDialog = new CommentDialog(this, story);
			commentDialog.show();
		}

		if (v.getId() == R.id.content_ding) {
			ContentActionHelper.likeContent(this, story);
		}

		if (v.getId() == R.id.content_cai) {
			ContentActionHelper.dislikeContent(this, story);
		}

		if (v.getId() == R.id.content_sc) {
			if (!story.currentFavorite) {
				ContentActionHelper.addFavorite(this, story);
			} else {
				ContentActionHelper.cancelFavorite(this, story);
			}
		}
		updateViews();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.story_content);

		titleBar = new TitleBar(this);
		titleBar.getTitleView().setTextSize(22);
		titleBar.showBackButton();

		flowerButton = (Button) findViewById(R.id.content_ding);
		eggButton = (Button) findViewById(R.id.content_cai);
		favoriteButton = (Button) findViewById(R.id.content_sc);
		commentButton = (Button) findViewById(R.id.content_cmt);
		shareButton = (Button) findViewById(R.id.content_share);
		loadingButton = (Button) findViewById(R.id.content_loading_btn);
		loadingText = (TextView) findViewById(R.id.content_loading_text);
		titleText = (TextView) findViewById(R.id.content_title);
		timeText = (TextView) findViewById(R.id.content_time);
		contentText = (TextView) findViewById(R.id.content_content);

		loadingPanel = (LinearLayout) findViewById(R.id.content_loading_panel);
		contentPanel = (LinearLayout) findViewById(R.id.content_content_panel);

		contentText.setTextSize(AppSettings.textSize);
		titleText.setTextSize(AppSettings.textSize);

		Bundle bundle = getIntent().getExtras();
		productId = bundle.getInt("productId");
		// The product must be found in ProductCatalog, because its name becomes the title.
		product = ProductCatalog.findById(this.productId);
		titleBar.setTitle(product.getName());

		storyId = bundle.getInt("storyId");
		// Example: productId 3 and storyId 42 give the cache key "3_42".
		storyKey = productId + "_" + storyId;
		story = ContentCache.peekCachedContent(storyKey);
		if (story == null || story.getContent() == null
				|| story.getContent().length() == 0) {
			reloadContent();
		}
		updateViews();

		loadingButton.setOnClickListener(this);
		flowerButton.setOnClickListener(this);
		eggButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		this.loadState = 1;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws on return from dialogs or other screens so the counters and favorite label
		// reflect the story's current fields.
		updateViews();
	}
}
