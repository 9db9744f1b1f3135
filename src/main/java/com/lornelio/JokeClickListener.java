/*
 * Opens JokeContentActivity for one list item when clicked. The captured position indexes
 * Activity2's articles list to find the humorId. The content, id and position are packed into a
 * Bundle for the new screen.
 */
package com.lornelio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lornelio.view.JokeContentActivity;

class JokeClickListener implements View.OnClickListener {
	final Activity2.ArticleAdapter adapter;
	private final int position;
	private final String content;

	JokeClickListener(Activity2.ArticleAdapter adapter, int pos, String content) {
		this.adapter = adapter;
		this.position = pos;
		this.content = content;
	}

	// 如果点击内容，跳转到内容评论
	public void onClick(View v) {
		RecordInfo record = this.adapter.activity.articles
				.get(this.position);
		Intent intent = new Intent(this.adapter.activity,
				JokeContentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("humor_content", this.content);
		// articles is read at click time, so the captured position must still be valid in that
		// list when the click happens.
		bundle.putInt("humor_id",
				this.adapter.activity.articles.get(this.position).humorId);
		bundle.putInt("pos", this.position);
		// The bundle travels as a single extra under Intent.EXTRA_INTENT, so the target screen has
		// to read it back under that key.
		intent.putExtra(Intent.EXTRA_INTENT, bundle);
		this.adapter.activity.startActivity(intent);
	}
}
