/*
 * On click, opens a comment dialog for the captured content, but only when ToastUtil.requireLogin
 * returns true for the title bar's activity.
 */
package com.lornelio.view;

import android.view.View;

import com.lornelio.api.content.ToastUtil;
import com.lornelio.api.model.HumorDto;

class CommentClickListener implements View.OnClickListener {
	final TitleBar titleBar;
	private final HumorDto comment;

	
	CommentClickListener(TitleBar titleBar, HumorDto comment) {
		this.titleBar = titleBar;
		this.comment = comment;
	}

	@Override
	public void onClick(View view) {
		if(ToastUtil.requireLogin(titleBar.activity))
		{			JokeCommentDialog postDialog = new JokeCommentDialog(titleBar.activity, comment);
			postDialog.show();
		}
	}
}
