/*
 * Background worker that sends one post, built from the dialog's productId and the converted text,
 * through ApiServiceImpl. It reports the server message with ToastUtil.postToast via the dialog's
 * handler. On success it dismisses both the progress dialog and the post dialog; on failure only
 * the progress dialog, leaving the text in place for another try.
 */
package com.lornelio.view;

import com.lornelio.api.content.ApiServiceImpl;
import com.lornelio.api.content.BaseResponse;
import com.lornelio.api.content.EmptyResponse;
import com.lornelio.api.content.ItemRequest;
import com.lornelio.api.content.ToastUtil;

class PostThread extends Thread {
    private final String content;
    final PostDialog  dialog;
    PostThread(PostDialog  dialog,String content) {
        this.dialog = dialog;
        this.content = content;
        
    }
    
    @Override
    public void run() { 
    	// Carries the text and the dialog's productId. The send blocks this worker thread.
    	ItemRequest entity = new ItemRequest();
    	entity.setContent(content);
    	entity.setProductId(dialog.productId);
    	EmptyResponse response = ApiServiceImpl.getInstance().send(entity);
    	// Any result other than CODE_SUCCESS is treated as failure.
    	if(response.getResult()==BaseResponse.CODE_SUCCESS){
    		ToastUtil.postToast(dialog.activity,response.getMessage(),dialog.handler);
    		dialog.progressDialog.dismiss();
    		dialog.dismiss();
    	}else{
    		dialog.progressDialog.dismiss();
    		ToastUtil.postToast(dialog.activity,response.getMessage(),dialog.handler);
    	}
    }
}
