/*
 * refresh clears the rows and starts the first load. Each load runs a UserCommentThread that reads
 * userId and pageNo and posts a UserCommentTask to handler, which calls onPageLoaded on the UI
 * thread. onPageLoaded appends the page and reports a state to the LoadListener, and getView
 * starts the next load when the last row is drawn while more pages exist and none is running.
 */
package com.lornelio.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lornelio.R;
import com.lornelio.api.content.BaseResponse;
import com.lornelio.api.content.UserCommentListResponse;
import com.lornelio.api.model.CommentDto;

import java.util.ArrayList;

/**
 * One user's comments, loaded a page at a time as the list reaches its end. The load state goes
 * to the context, a LoadListener.
 */
public class UserCommentAdapter extends ArrayAdapter<CommentDto> {
	static final int PAGE_SIZE = 10;

	final int userId;
	int pageNo = 1;
	Handler handler = new Handler();
	private boolean hasMore = false;
	private boolean loading = false;
	private final LoadListener listener;
	private final LayoutInflater inflater;

	public UserCommentAdapter(Context context, int userId, ArrayList<CommentDto> comments) {
		super(context, R.layout.comment_row, comments);
		this.userId = userId;
		// The context has to implement LoadListener, or this cast throws ClassCastException while
		// the adapter is built.
		this.listener = (LoadListener) context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Clears the list and loads its first page.
	 */
	public void refresh() {
		clear();
		pageNo = 1;
		loadPage();
	}

	private void loadPage() {
		loading = true;
		new UserCommentThread(this).start();
	}

	/**
	 * UI-thread end of a page load.
	 */
	void onPageLoaded(UserCommentListResponse response) {
		loading = false;
		if (response.getResult() == BaseResponse.CODE_SUCCESS && response.getComments() != null) {
			// States follow LoadListener: a successful first page with no comments gives 2, any
			// rows give 1; e.g. ten comments with a next page leave hasMore true and pageNo 2.
			addAll(response.getComments());
			hasMore = response.hasNextPage();
			pageNo++;
			listener.onLoaded(getCount() == 0 ? 2 : 1);
		} else if (getCount() == 0) {
			listener.onLoaded(-1);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.comment_row, null);
			convertView.setTag(new CommentViews(convertView));
		}
		CommentViews views = (CommentViews) convertView.getTag();
		CommentDto comment = getItem(position);
		// The first text view gets the comment's getShortContent value.
		views.getUser().setText(comment.getShortContent());
		views.getTime().setText(comment.getAddTime());
		views.getContent().setText(comment.getContent());
		// Drawing the last row triggers the next page; the loading flag keeps further draws from
		// starting a second request for the same page.
		if (position == getCount() - 1 && hasMore && !loading) {
			loadPage();
		}
		return convertView;
	}
}
