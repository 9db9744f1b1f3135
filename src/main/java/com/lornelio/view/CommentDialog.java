/*
 * Dialog for writing a comment on a HumorDto. The constructor inflates the postcomment layout and
 * sends clicks on both buttons to onClick. On send, onClick checks login and non-empty text, shows
 * a blocking progress dialog and starts a CommentSubmitThread. That thread reads humor, handler
 * and progressDialog from this dialog and posts a success or failure runnable back through
 * handler, so the dialog has to be built on the UI thread.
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
public class CommentDialog extends Dialog implements android.view.View.OnClickListener{

	Context context;
	HumorDto humor;
	/**
	 * Bound to the looper of the thread that builds the dialog; worker threads post their result
	 * runnables here so Toasts and view changes run on that thread.
	 */
	Handler handler = new Handler();
	/**
	 * Assigned in onClick just before the worker starts; the worker dismisses it, so it must be
	 * set before the thread runs.
	 */
	ProgressDialog progressDialog = null;
	EditText contentInput;
	private Button closeButton;
	private Button sendButton;
	ActionCallback callback;
	
	public CommentDialog(Context context,HumorDto humor){
		super(context);
		this.context = context;
		this.setContentView(R.layout.postcomment);
		this.setTitle("发表评论");
		this.humor = humor;
        contentInput = (EditText)this.findViewById(R.id.comment_content);
        sendButton = (Button)findViewById(R.id.comment_btn);
        closeButton = (Button)findViewById(R.id.comment_close);
        sendButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        try {
			// A context that is not an ActionCallback throws ClassCastException here, which is
			// swallowed, leaving callback null; CommentSuccessRunnable checks for that null.
			callback = (ActionCallback)context;
		} catch (Exception e) {}
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.comment_close){
			this.dismiss();
		}
		
		if(view.getId() == R.id.comment_btn){
			if(!ToastUtil.requireLogin(context))
				return;
			// Trimmed first, so input made only of spaces counts as empty and gets the
			// empty-content Toast.
			String comment_content = this.contentInput.getText().toString().trim();
            if(comment_content != null && comment_content.length() > 0){
            	progressDialog = ProgressDialog.show(context, "请稍等...", "正在提交...", true);
                // The text goes in twice, once as the thread's name and once as the comment
                // content.
                new CommentSubmitThread(this, comment_content,comment_content).start();
            }else{
            	Toast.makeText(context, "评论内容不能为空", Toast.LENGTH_SHORT).show();
            }
		}
		
	}

}
