/*
 * Comment dialog tied to JokeContentActivity. Send checks login and non-empty trimmed text, shows
 * a progress dialog and starts a JokeCommentThread. That thread posts result runnables to this
 * dialog's handler; on success they pass the new comment to activity.onCommentAdded.
 */
package com.lornelio.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lornelio.R;
import com.lornelio.api.content.ToastUtil;
import com.lornelio.api.model.HumorDto;

/**
 * 添加评论
 */
public class JokeCommentDialog extends Dialog implements android.view.View.OnClickListener{
 
	/**
	 * Bound to the constructing thread's looper; JokeCommentThread posts its result runnables
	 * here.
	 */
	Handler handler = new Handler();
	/**
	 * Assigned before the worker starts; the worker dismisses it once the request returns.
	 */
	ProgressDialog progressDialog = null;
	EditText contentInput;
	HumorDto humor;
	private Button sendButton;
	private Button closeButton;
	JokeContentActivity activity;
	
	public JokeCommentDialog(Context context,HumorDto humor){
		super(context);
		// Precondition: the context must be a JokeContentActivity, otherwise this cast throws
		// ClassCastException and the dialog is never built.
		this.activity = (JokeContentActivity)context;
		this.setContentView(R.layout.postcomment);
		this.setTitle("发表评论");
		this.humor = humor;
        contentInput = (EditText)this.findViewById(R.id.comment_content);
        sendButton = (Button)findViewById(R.id.comment_btn);
        closeButton = (Button)findViewById(R.id.comment_close);
        sendButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.comment_close){
			this.dismiss();
		}
		if(view.getId() == R.id.comment_btn){
			if(!ToastUtil.requireLogin(activity))
				return;
			// Trimmed, so whitespace-only input is rejected as empty.
			String comment_content = this.contentInput.getText().toString().trim();
		
            // Empty text shows a Toast and starts no thread.
            if(comment_content != null && comment_content.length() > 0){
            	progressDialog = ProgressDialog.show(activity, "请稍等...", "正在提交...", true);
                new JokeCommentThread(this,comment_content).start();
            }else{
            	Toast.makeText(activity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
            }
		}
		
	}

}
