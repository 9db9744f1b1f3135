/*
 * Dialog for writing a new post for a product. The next view checks login and a minimum of 15
 * characters after trimming, turns newlines into <br/> tags, shows a progress dialog and starts a
 * PostThread. The back view cancels. PostThread reads productId, activity, handler and
 * progressDialog from this dialog.
 */
package com.lornelio.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.R;
import com.lornelio.api.content.ToastUtil;

public class PostDialog  extends Dialog  implements android.view.View.OnClickListener{
	private Button sendButton;
	private Button closeButton;
    Handler handler = new Handler();
	ProgressDialog progressDialog = null; 
	int productId;
	Activity activity;
	public PostDialog(Context context,int productId){
		super(context);	
		this.setContentView(R.layout.post2);;
		this.setTitle("发帖");
		this.productId = productId;
	    this.nextButton = (TextView) this.findViewById(R.id.action_next);
	    nextButton.setClickable(true);
	    nextButton.setOnClickListener(this);
	    this.backButton = (TextView) this.findViewById(R.id.return_back);
	    backButton.setClickable(true);
	    backButton.setOnClickListener(this);
	    // Precondition: the context must be an Activity; otherwise this cast throws
	    // ClassCastException after the listeners are already set.
	    activity = (Activity)context;
	  
	}

	private TextView nextButton;

	private TextView backButton;

  
    @Override
    public void onClick(final View view) {
    	switch (view.getId()) {
		case R.id.action_next:{
			if(!ToastUtil.requireLogin(activity))
				return;
			EditText text = (EditText) findViewById(R.id.content);
			String post = text.getText().toString().trim();
			// Counts characters of the trimmed text before newline conversion, e.g. 14 letters
			// with spaces around them is still rejected.
			if(post.length()<15){
				ToastUtil.postToast(activity, "发帖内容不小于15字", handler);
				return;
			}
			// Each newline becomes a <br/> tag, so line breaks reach the request as markup.
			post = post.replace("\n", "<br/>");
	    	progressDialog = ProgressDialog.show(activity, "请稍等...", "正在提交...", true);	
			new PostThread(this,post).start();
			break;
		}	
		case R.id.return_back:{
			// cancel rather than dismiss, so any cancel listener set on the dialog runs as well.
			cancel();
			break;
		}
		default:
			break;
		}
    }		
}
