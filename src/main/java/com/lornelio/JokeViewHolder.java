/*
 * Caches the views of one list row, so an adapter that reuses the row calls findViewById only once
 * per view. Each getter looks its view up under root on the first call, stores it in its field and
 * returns the stored view afterwards. Nothing is looked up in the constructor.
 */
package com.lornelio;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of one joke_list_row, each looked up on first use.
 */
public class JokeViewHolder {
	private TextView title;
	private LinearLayout titleLayout;
	private TextView content;
	private TextView user;
	private LinearLayout userLayout;
	private ImageView avatar;
	private TextView categoryTag;
	private TextView time;
	private Button likeButton;
	private Button notLikeButton;
	private Button hideButton;
	private Button moreButton;
	private LinearLayout contentLayout;
	private LinearLayout progressLayout;
	private LinearLayout tipsLayout;
	private Button tipsButton;

	/**
	 * Every lookup searches this row view, and it stays fixed for the holder's life, so a holder
	 * must stay with the row it was built for.
	 */
	private View root;

	public JokeViewHolder(View view) {
		this.root = view;
	}

	public TextView getTitle() {
		// A null field means the view has not been looked up yet. If findViewById finds no view
		// with this id it returns null, the field stays null and the lookup is repeated on the
		// next call.
		if (this.title == null) {
			// The cast throws ClassCastException if the layout holds a different view type under
			// this id, and the same holds for every getter.
			this.title = (TextView) root.findViewById(R.id.joke_title);
		}
		return title;
	}

	public LinearLayout getTitleLayout() {
		if (this.titleLayout == null) {
			this.titleLayout = (LinearLayout) root.findViewById(R.id.joke_title_line);
		}
		return titleLayout;
	}

	public TextView getContent() {
		if (this.content == null) {
			this.content = (TextView) root.findViewById(R.id.joke_content);
		}
		return content;
	}

	public TextView getUser() {
		if (this.user == null) {
			this.user = (TextView) root.findViewById(R.id.joke_user);
		}
		return user;
	}

	public LinearLayout getUserLayout() {
		if (this.userLayout == null) {
			this.userLayout = (LinearLayout) root.findViewById(R.id.joke_user_layout);
		}
		return userLayout;
	}

	/**
	 * This only returns the ImageView; loading an image into it is left to the caller.
	 */
	public ImageView getAvatar() {
		if (this.avatar == null) {
			this.avatar = (ImageView) root.findViewById(R.id.joke_avatar);
		}
		return avatar;
	}

	public TextView getCategoryTag() {
		if (this.categoryTag == null) {
			this.categoryTag = (TextView) root.findViewById(R.id.joke_category);
		}
		return categoryTag;
	}

	public TextView getTime() {
		if (this.time == null) {
			this.time = (TextView) root.findViewById(R.id.joke_time);
		}
		return time;
	}

	public Button getLikeButton() {
		if (this.likeButton == null) {
			this.likeButton = (Button) root.findViewById(R.id.like_btn);
		}
		return likeButton;
	}

	public Button getNotLikeButton() {
		if (this.notLikeButton == null) {
			this.notLikeButton = (Button) root.findViewById(R.id.notlike_btn);
		}
		return notLikeButton;
	}

	public Button getHideButton() {
		if (this.hideButton == null) {
			this.hideButton = (Button) root.findViewById(R.id.hide_btn);
		}
		return hideButton;
	}

	public Button getMoreButton() {
		if (this.moreButton == null) {
			this.moreButton = (Button) root.findViewById(R.id.more_btn);
		}
		return moreButton;
	}

	public LinearLayout getContentLayout() {
		if (this.contentLayout == null) {
			this.contentLayout = (LinearLayout) root.findViewById(R.id.joke_listcontent);
		}
		return contentLayout;
	}

	public LinearLayout getProgressLayout() {
		if (this.progressLayout == null) {
			this.progressLayout = (LinearLayout) root.findViewById(R.id.joke_progress);
		}
		return progressLayout;
	}

	public LinearLayout getTipsLayout() {
		if (this.tipsLayout == null) {
			this.tipsLayout = (LinearLayout) root.findViewById(R.id.joke_tips);
		}
		return tipsLayout;
	}

	public Button getTipsButton() {
		if (this.tipsButton == null) {
			this.tipsButton = (Button) root.findViewById(R.id.joke_tips_btn);
		}
		return tipsButton;
	}
}
