/*
 * ListView with pull-down refresh and pull-up load-more. At the top or bottom of the list,
 * onTouchEvent grows the header's visible height or the footer's bottom margin by the drag divided
 * by OFFSET_RATIO. On release, a header taller than refreshHeight starts a refresh and a footer
 * margin over FOOTER_THRESHOLD starts a load. A shared Scroller then animates the dragged part
 * back in computeScroll. While refreshing, all pull handling is skipped, so the owner must call
 * stopRefresh; stopLoadMore returns the footer to normal.
 */
package com.lornelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.lornelio.R;

public class XListView extends ListView implements AbsListView.OnScrollListener {

	/*
	 * 滚动时使用
	 */
	private float lastY = -1;
	/**
	 * One Scroller serves both header and footer; scrollMode records which one computeScroll
	 * drives.
	 */
	private Scroller scroller;
	/**
	 * The caller's listener, stored by the setOnScrollListener override while the list stays
	 * registered as its own listener and forwards events here.
	 */
	private OnScrollListener scrollListener;

	/*
	 * header使用
	 */
	private XListViewHeader headerView;

	RelativeLayout headerContent;

	/**
	 * Set once from headerContent's height on the first global layout; until then it is 0, so any
	 * visible header height exceeds it.
	 */
	int refreshHeight;
	private TextView headerTime;
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	/**
	 * Milliseconds for each snap-back animation.
	 */
	private static final int SCROLL_DURATION = 400;
	
	/*
	 * footer使用
	 */
	private XListViewFooter footerView;

	private RelativeLayout footerContent;

	/**
	 * Last count reported by onScroll, used to tell when the last row is visible.
	 */
	private int totalItemCount;
	/**
	 * Bottom margin in pixels the footer must pass to become ready and to load on release, e.g. a
	 * 60 pixel margin from about 108 pixels of finger travel at ratio 1.8.
	 */
	private static final int FOOTER_THRESHOLD = 50;
	
	/*
	 * 滑动header和footer时共用
	 */
	private static final float OFFSET_RATIO = 1.8f;

	private int scrollMode;//1 footer,0 header;

	private boolean enablePullRefresh = true;

	/**
	 * Defaults to false, so setPullLoadEnable(true) must come before setAdapter for the footer to
	 * be added.
	 */
	private boolean enablePullLoad;

	private boolean pullLoading;

	private boolean refreshing = false;

	/**
	 * Set after the footer is added, so later setAdapter calls do not add it a second time.
	 */
	private boolean adapterSet = false;

	private XListViewListener xListViewListener;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Adds delta to the header's visible height, and unless refreshing or refresh is off, shows
	 * ready once the height passes refreshHeight and normal below it.
	 */
	private void updateHeaderHeight(float delta) {
		headerView.setVisibleHeight((int) delta
				+ headerView.getVisibleHeight());
		if (enablePullRefresh && !refreshing) {
			if (headerView.getVisibleHeight() > refreshHeight) {
				headerView.setState(XListViewHeader.STATE_READY);
			} else {
				headerView.setState(XListViewHeader.STATE_NORMAL);
			}
		}
	 
		// Keeps the list on its first row while the header grows.
		setSelection(0);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Goes through super because the override below only stores the caller's listener.
		super.setOnScrollListener(this);

		// init header view
		headerView = new XListViewHeader(context);
		headerContent = (RelativeLayout) headerView
				.findViewById(R.id.xlistview_header_content);
		headerTime = (TextView) headerView
				.findViewById(R.id.xlistview_header_time);
		// Added here, before any adapter is set, as older ListView versions require for header
		// views.
		addHeaderView(headerView);
  
		// init footer view
		footerView = new XListViewFooter(context);
		// Not added to the list here; setAdapter adds it when pull-load is on.
		footerContent = (RelativeLayout) footerView
				.findViewById(R.id.xlistview_footer_content);

		// init header height
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {
					@SuppressWarnings("deprecation")			 
					@Override
					public void onGlobalLayout() {
						// The full content height becomes the pull needed to refresh; the listener
						// is removed afterwards so later layouts during pulls cannot change it.
						refreshHeight = headerContent.getHeight();
						headerView.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});
	}
 
	/**
	 * Grows the footer's bottom margin by delta and, unless loading or load is off, shows ready
	 * above FOOTER_THRESHOLD. Negative totals are ignored by setBottomMargin, e.g. margin 5 with
	 * delta -8 stays 5.
	 */
	private void updateFooterHeight(float delta) {
		int height = footerView.getBottomMargin() + (int) delta;
		if (enablePullLoad && !pullLoading) {
			if (height > FOOTER_THRESHOLD) {
				footerView.setState(XListViewFooter.STATE_READY);
			} else {
				footerView.setState(XListViewFooter.STATE_NORMAL);
			}
		}
		footerView.setBottomMargin(height);
		// Keeps the last row in view while the footer stretches.
		setSelection(totalItemCount - 1);
	}
  
	/**
	 * Only listeners that implement OnXScrollListener hear about header and footer movement.
	 */
	private void invokeOnScrolling() {
		if (scrollListener instanceof OnXScrollListener) {
			OnXScrollListener l = (OnXScrollListener) scrollListener;
			l.onXScrolling(this);
		}
	}

	/**
	 * Animates the header back to 0, or to refreshHeight while refreshing; e.g. refreshing at
	 * height 90 with refreshHeight 60 scrolls from 90 by -30. A hidden header, or a refreshing one
	 * no taller than refreshHeight, is left alone.
	 */
	private void resetHeaderHeight() {
		int height = headerView.getVisibleHeight();
		if (height == 0|| (refreshing && height<= refreshHeight)) { // not visible.
			return;
		}
		int finalHeight = 0; // default: scroll back to dismiss header.
		if (refreshing && height > refreshHeight) {
			finalHeight = refreshHeight;
		}
		scrollMode = 0;
		scroller.startScroll(0, height, 0, finalHeight - height,SCROLL_DURATION);
		// trigger computeScroll
		invalidate();
	}
 
	/**
	 * Animates a positive bottom margin back to 0, e.g. from 40 by -40; a margin of 0 starts
	 * nothing.
	 */
	private void resetFooterHeight() {
		int bottomMargin = footerView.getBottomMargin();
		if (bottomMargin > 0) {
			scrollMode = 1;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin,SCROLL_DURATION);
			invalidate();
		}
	}

	/**
	 * Marks loading, shows the footer's spinner and notifies the listener; reached from a release
	 * past FOOTER_THRESHOLD or a footer click.
	 */
	final void startLoadMore() {
		pullLoading = true;
		footerView.setState(XListViewFooter.STATE_LOADING);
		if (xListViewListener != null) {
			xListViewListener.onLoadMore();
		}
	}
 
	/**
	 * Clearing the flag before resetHeaderHeight makes the header scroll all the way to 0 instead
	 * of stopping at refreshHeight.
	 */
	public void stopRefresh() {
		if (refreshing == true) {
			refreshing = false;
			resetHeaderHeight();
		}
	}
	
	public void setXListViewListener(XListViewListener l) {
		xListViewListener = l;
	}

	/**
	 * Text for the header's time view.
	 */
	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	/**
	 * Only the header content is hidden; with pull-load on, a drag at the top can still stretch
	 * the header, but its state no longer changes.
	 */
	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (!enablePullRefresh) { // disable, hide the content
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}
 
	/**
	 * Has no effect unless a load is in progress.
	 */
	public void stopLoadMore() {
		if (pullLoading == true) {
			pullLoading = false;
			footerView.setState(XListViewFooter.STATE_NORMAL);
		}
	}
  
	/**
	 * Enable before setAdapter, since the footer joins the list only there; enabling also clears
	 * pullLoading and resets the footer to normal.
	 */
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enablePullLoad) {
			footerContent.setVisibility(View.INVISIBLE);
			footerView.setOnClickListener(null);
		} else {
			pullLoading = false;
			footerContent.setVisibility(View.VISIBLE);
			footerView.setState(XListViewFooter.STATE_NORMAL);
			// both "pull up" and "click" will invoke load more.
			footerView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	/**
	 * While the Scroller runs, applies its current y to the header height or footer margin chosen
	 * by scrollMode and asks for another frame.
	 */
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollMode == 0) {
				headerView.setVisibleHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			invokeOnScrolling();
		}
		super.computeScroll();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// send to user's listener
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * Pull handling runs only when a pull is enabled and no refresh is active; the event is passed
	 * to ListView in every case, so normal scrolling goes on.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// -1 marks no gesture in progress; the first event seeds it.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}

		if ((enablePullRefresh || enablePullLoad) && !refreshing) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Raw screen pixels since the previous event; positive means the finger moved
				// down.
				final float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				if (getFirstVisiblePosition() == 0
						&& (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
					// Dividing by 1.8 makes the header trail the finger, e.g. 90 pixels of travel
					// adds 50.
					updateHeaderHeight(deltaY / OFFSET_RATIO);
					invokeOnScrolling();
				} else if (getLastVisiblePosition() == totalItemCount - 1
							 && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
					// Upward drags give a negative delta, so the sign is flipped to grow the
					// margin.
					updateFooterHeight(-deltaY / OFFSET_RATIO);
				}
				break;
			// Up, cancel and any other action end the gesture.
			default:
				lastY = -1; // reset
				if (getFirstVisiblePosition() == 0) {
					// invoke refresh
					if (enablePullRefresh&& headerView.getVisibleHeight() > refreshHeight) {
						// Set before resetHeaderHeight so the header snaps to refreshHeight and
						// stays shown rather than closing.
						refreshing = true;
						headerView.setState(XListViewHeader.STATE_REFRESHING);
						if (xListViewListener != null) {
							xListViewListener.onRefresh();
						}
					}
					resetHeaderHeight();
				} else if (getLastVisiblePosition() == totalItemCount - 1) {
					// invoke load more.
					if (enablePullLoad&& footerView.getBottomMargin() > FOOTER_THRESHOLD) {
						startLoadMore();
					}
					// Runs even after startLoadMore, so the footer margin returns to 0 while
					// loading.
					resetFooterHeight();
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
 
	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer joins the list once, with the first adapter set while pull-load is on.
		if (!adapterSet && enablePullLoad) {
			adapterSet = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * Only stores the listener; the list stays registered as its own listener from init and
	 * forwards each event.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}
	
	/**
	 * Extra callback fired while the header is dragged and on each snap-back frame.
	 */
	public interface OnXScrollListener extends OnScrollListener {
		public void onXScrolling(View view);
	}

	/**
	 * onRefresh follows a release past refreshHeight; onLoadMore follows a release past
	 * FOOTER_THRESHOLD or a footer click.
	 */
	public interface XListViewListener {
		public void onRefresh();
		public void onLoadMore();
	}
}
