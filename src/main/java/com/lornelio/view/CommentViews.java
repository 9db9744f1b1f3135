/*
 * Lazy view holder for one comment screen or row. Each getter calls findViewById on the wrapped
 * root the first time and keeps the result in a field, so later calls skip the tree search. A
 * lookup that returns null leaves the field null, so the search repeats on the next call.
 */
package com.lornelio.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.R;

/**
 * 评论界面内容
 */
public class CommentViews {
	private LinearLayout progressLayout;
	private LinearLayout listContent;
	private LinearLayout tipsLayout;
	private TextView time;
	private TextView user;
	private TextView content;
	/**
	 * Root given to the constructor; every getter searches only inside it.
	 */
	private View view;
	private Button tipsButton;

	/**
	 * Stores the root only; no lookups happen until a getter is first called.
	 */
	public CommentViews(View v){
		this.view = v;
	}

	/**
	 * 评论内容
	 */
	public TextView getContent() {
		if(null == content ){
			content = (TextView) view.findViewById(R.id.comment_content);
		}
		return content;
	}
	
	/**
	 * 提示语
	 */
	public LinearLayout getTipsLayout(){
		if(null == tipsLayout ){
			tipsLayout = (LinearLayout) view.findViewById(R.id.comment_laytips);
		}
		return tipsLayout;
	}
	
	
	/**
	 * 评论列表
	 */
	public LinearLayout getListContent() {
		if(null == listContent){
			listContent = (LinearLayout) view.findViewById(R.id.comment_list_content);
		}
		return listContent;
	}
	
	/**
	 * 进度条
	 */
	public LinearLayout getProgressLayout() {
		if(null == progressLayout ){
			progressLayout = (LinearLayout) view.findViewById(R.id.comment_progressbarr);
		}
		return progressLayout;
	}
	
	/**
	 * 时间
	 */
	public TextView getTime() {
		if(null == time ){
			time = (TextView) view.findViewById(R.id.comment_time);
		}
		return time;
	}
	
	/**
	 * tips
	 */
	public Button getTipsButton() {
		if(null == tipsButton ){
			tipsButton = (Button) view.findViewById(R.id.comment_tips);
		}
		return tipsButton;
	}
	
    /**
     * user
     */
	public TextView getUser() {
		if(null == user ){
			user = (TextView) view.findViewById(R.id.comment_user);
		}
		return user;
	}
}
