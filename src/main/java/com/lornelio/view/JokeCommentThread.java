/*
 * Background worker that sends the comment through RequestCache.addComment for the dialog's humor
 * item. On success it raises the local comment count. It posts the success or failure runnable to
 * the dialog's handler and dismisses the progress dialog last in either case.
 */
package com.lornelio.view;

import com.lornelio.api.content.BaseResponse;
import com.lornelio.api.content.CommentResult;
import com.lornelio.api.content.RequestCache;

class JokeCommentThread extends Thread {
	 
    final JokeCommentDialog dialog;
 	private final String content;

    JokeCommentThread(JokeCommentDialog dialog,String content) {
    	super();
        this.dialog = dialog;
        this.content = content;
   
    }

    @Override
    public void run() { 
        final CommentResult dto = RequestCache.addComment(dialog.humor.getProductId(), dialog.humor.getId(), content);
        if(dto.getResult()==BaseResponse.CODE_SUCCESS){
        	dialog.humor.setCommentNum(dialog.humor.getCommentNum() + 1);
        	dialog.handler.post(new JokeCommentSuccessRunnable(this, dto));
        }else{
            dialog.handler.post(new JokeCommentFailRunnable(this, dto));
        }
         // Runs after posting, so the posted runnable may execute before or after this dismissal.
         dialog.progressDialog.dismiss();
    }
}
