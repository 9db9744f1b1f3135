/*
 * startLoading, called on the UI thread, marks a load in progress and runs this object on a fresh
 * thread. run fetches one page from ContentCache and turns each HumorDto into a RecordInfo. It
 * then posts a JokePageTask, so that deliver runs back on the handler's thread. The loading flag
 * and both counters are read and written by startLoading and deliver on that thread, which keeps
 * startLoading's checks consistent.
 */
package com.lornelio;

import android.os.Handler;

import com.lornelio.api.content.BaseResponse;
import com.lornelio.api.content.ContentListResponse;
import com.lornelio.api.model.HumorDto;
import com.lornelio.view.ContentCache;

import java.util.ArrayList;

/**
 * Loads the hot jokes of a product (the first, unless its screen sets another) page by page off
 * the UI thread and hands each page, as RecordInfo rows, to its callback on the UI thread.
 */
public class JokeLoader implements Runnable {
	private static final int PAGE_SIZE = 10;

	final JokeLoadCallback callback;
	int productId = 1;
	/**
	 * The handler is bound to the looper of the thread that builds the loader, so the loader must
	 * be built on the UI thread for deliver to run there.
	 */
	final Handler handler = new Handler();
	private boolean loading = false;
	private int totalCount = 0;
	private int loadedCount = 0;
	private int pageIndex = 1;

	public JokeLoader(JokeLoadCallback callback) {
		this.callback = callback;
	}

	/**
	 * Does nothing while a page is loading or once every item has been loaded.
	 */
	public void startLoading() {
		// A loadedCount of 0 always passes, so the first page loads before any total is known.
		if (loading || loadedCount > 0 && loadedCount >= totalCount) {
			return;
		}
		loading = true;
		new Thread(this).start();
	}

	public boolean isLoading() {
		return loading;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setLoadedCount(int loadedCount) {
		this.loadedCount = loadedCount;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void run() {
		ContentListResponse response = ContentCache.requestContentList("", "", 0, productId, 0,
				0, -1, pageIndex, PAGE_SIZE);
		// The list stays empty on failure, and deliver then reports the message instead of these
		// rows.
		ArrayList<RecordInfo> records = new ArrayList<RecordInfo>();
		if (response.getResult() == BaseResponse.CODE_SUCCESS && response.getList() != null) {
			for (HumorDto humor : response.getList()) {
				RecordInfo record = new RecordInfo();
				record.humorId = humor.getId();
				record.jokeTitle = humor.getTitle();
				record.jokeContent = humor.getContent();
				record.userName = humor.getUserName();
				record.setCommentNum(humor.getCommentNum());
				record.setLikeNum(humor.getLikeNum());
				record.setNotLikeNum(humor.getNotLikeNum());
				record.setUpdateTime(humor.getAddTime());
				records.add(record);
			}
		}
		handler.post(new JokePageTask(this, response, records));
	}

	/**
	 * UI-thread end of a load. The unread list reports what is left, so the total is what came
	 * before plus that.
	 */
	void deliver(ContentListResponse response, ArrayList<RecordInfo> records) {
		loading = false;
		if (response.getResult() == BaseResponse.CODE_SUCCESS) {
			// For example, on the first page 0 are loaded and the server says 25 are left, so the
			// total is 25 and loaded becomes 10; on the next page 10 + 15 = 25 again and loaded
			// becomes 20.
			totalCount = loadedCount + response.getTotalItem();
			loadedCount += records.size();
			callback.onPageLoaded(records);
		} else {
			callback.onLoadFailed(response.getMessage());
		}
	}
}
