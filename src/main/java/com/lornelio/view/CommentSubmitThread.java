/*
 * Background worker that sends one comment through RequestCache.addComment for the dialog's humor
 * item. On success it raises the item's local comment count. In both outcomes it dismisses the
 * progress dialog and posts a result runnable to the dialog's handler.
 */
package com.lornelio.view;

import com.lornelio.api.content.BaseResponse;
import com.lornelio.api.content.CommentResult;
import com.lornelio.api.content.RequestCache;

class CommentSubmitThread extends Thread {
    final CommentDialog dialog;
    private final String content;

    CommentSubmitThread(CommentDialog dialog, String name, String content) {
        super(name);
        this.dialog = dialog;
        this.content = content;
    }

    @Override
    public void run() { 
        // Blocking request made off the UI thread; product id and item id pick the item being
        // commented on.
        final CommentResult dto = RequestCache.addComment(dialog.humor.getProductId(), dialog.humor.getId(), content);
        if(dto.getResult()==BaseResponse.CODE_SUCCESS){
        	// Updates only the local object, e.g. a count of 4 becomes 5, without reloading the
        	// item.
        	dialog.humor.setCommentNum(dialog.humor.getCommentNum() + 1);
        	dialog.progressDialog.dismiss();
        	dialog.handler.post(new CommentSuccessRunnable(this, dto));
        }else{
        	dialog.progressDialog.dismiss();
            dialog.handler.post(new CommentFailRunnable(this, dto));
        }
    }

}
