/*
 * Header row for XListView whose visible part is a container that starts at height 0 and sits at
 * the bottom, so raising its height reveals it from below like a pull. setState moves between
 * normal, ready and refreshing, turning the arrow up or down and swapping the arrow for a progress
 * bar and the matching hint text. XListView sets the height through setVisibleHeight and reads it
 * back with getVisibleHeight.
 */
package com.lornelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornelio.R;

public class XListViewHeader extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;

	private ImageView arrow;
	private TextView hintText;
	/**
	 * Starts at NORMAL; setState compares the new state with it to pick the arrow animation.
	 */
	private int state = STATE_NORMAL;

	private ProgressBar progressBar;
	private LinearLayout container;

	private Animation rotateUp;// 旋转
	private Animation rotateDown;

	/**
	 * Milliseconds for each half-turn of the arrow.
	 */
	private final int ROTATE_DURATION = 180;

	public XListViewHeader(Context context) {
		super(context);
		init(context);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
				0);
		// 顶部不可见，初始高 0
		container = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);
		addView(container, lp);
		// Keeps the container at the bottom so it appears from below as the height grows.
		setGravity(Gravity.BOTTOM);

		arrow = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

		// Half-turn from 0 to -180 degrees around the arrow's center; fill-after keeps it flipped
		// when the animation ends.
		rotateUp = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotateUp.setDuration(ROTATE_DURATION);
		rotateUp.setFillAfter(true);
		// The reverse half-turn, from -180 back to 0 degrees.
		rotateDown = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotateDown.setDuration(ROTATE_DURATION);
		rotateDown.setFillAfter(true);
	}

	/**
	 * Reports the laid-out height, so a value given to setVisibleHeight appears here only after
	 * the next layout pass.
	 */
	public int getVisibleHeight() {
		return container.getHeight();
	}

	public void setState(int state) {
		// Repeating the current state does nothing, so XListView can call this on every move
		// without restarting animations.
		if (state == this.state)
			return;

		if (state == STATE_REFRESHING) { // 显示进度，隐藏箭头
			arrow.clearAnimation();
			arrow.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else { // 显示箭头，隐藏进度
			arrow.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (state) {
		case STATE_NORMAL:
			// Coming from ready, the arrow turns back down; coming from refreshing, its rotation
			// is cleared and it shows unturned.
			if (this.state == STATE_READY) {
				arrow.startAnimation(rotateDown);
			}
			if (this.state == STATE_REFRESHING) {
				arrow.clearAnimation();
			}
			hintText.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_READY:
			if (this.state != STATE_READY) {
				arrow.clearAnimation();
				arrow.startAnimation(rotateUp);
				hintText.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case STATE_REFRESHING:
			hintText.setText(R.string.xlistview_header_hint_loading);
			break;
		default:
		}

		// Stored last so the checks above can compare the old state with the new one.
		this.state = state;
	}

	/**
	 * Negative heights clamp to 0, e.g. -12 becomes 0, keeping the header hidden.
	 */
	public void setVisibleHeight(int height) {
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

}
