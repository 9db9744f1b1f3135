/*
 * Builds a centred panel of spinner, message and retry button and lays it over the activity's
 * content; showState picks which parts show, and a click on the button returns to state 0 and asks
 * the activity to reload.
 */
package com.lornelio.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Sits over the activity's list and shows its load state: 0 加载中, 1 hidden, 2 nothing to show,
 * -1 an error with a retry button that calls the activity's ContentCallback.refresh().
 */
public class LoadingIndicator implements View.OnClickListener {
	private final Activity activity;
	private final LinearLayout panel;
	private final ProgressBar progressBar;
	private final TextView message;
	private final Button retryButton;

	public LoadingIndicator(Activity activity) {
		this.activity = activity;
		panel = new LinearLayout(activity);
		panel.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(activity);
		message = new TextView(activity);
		message.setPadding(15, 0, 15, 0);
		retryButton = new Button(activity);
		retryButton.setText("重试");
		retryButton.setOnClickListener(this);
		panel.addView(progressBar);
		panel.addView(message);
		panel.addView(retryButton);
		// addContentView adds the panel next to the layout already set rather than replacing it,
		// so the panel covers the middle of the screen.
		activity.addContentView(panel, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
	}

	public void showState(int state) {
		// State 1 hides the whole panel and leaves message as it was; a value other than 0, 1, 2
		// or -1 shows the panel with neither spinner nor button and the previous text.
		panel.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
		progressBar.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
		retryButton.setVisibility(state == -1 ? View.VISIBLE : View.GONE);
		if (state == 0) {
			message.setText("加载中...");
		} else if (state == 2) {
			message.setText("暂无内容");
		} else if (state == -1) {
			message.setText("服务器繁忙,请稍后重试");
		}
	}

	@Override
	public void onClick(View v) {
		// The loading state is shown first, so the button disappears before the reload starts; the
		// activity has to implement ContentCallback for the cast that follows.
		showState(0);
		((ContentCallback) activity).refresh();
	}
}
