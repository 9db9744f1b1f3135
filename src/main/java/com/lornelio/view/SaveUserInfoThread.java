/*
 * Sends the edit field's signature with the current session id to the saveMyUserInfo API method.
 * It then reports through the activity's callbackHandler: code 5 after also running saveUserInfo
 * on success, code 6 otherwise.
 */
package com.lornelio.view;

import android.os.Message;

import com.lornelio.api.content.ApiServiceImpl;
import com.lornelio.api.content.AppConfig;
import com.lornelio.api.content.BaseResponse;
import com.lornelio.api.content.EmptyResponse;
import com.lornelio.api.content.ItemListRequest;

class SaveUserInfoThread extends Thread {
    final UserCenterEditActivity activity;

    SaveUserInfoThread(UserCenterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ItemListRequest request = new ItemListRequest("saveMyUserInfo");
        request.setSessionId(AppConfig.getCurrentUser().getSid());
        // The field's text is read from this thread when it runs, not when the save was clicked.
        request.setSignature(activity.statusEdit.getText().toString());
        
        EmptyResponse userSaveResponse = ApiServiceImpl.getInstance().send(request);

        if(userSaveResponse.getResult()==BaseResponse.CODE_SUCCESS)
        {
        	// saveUserInfo runs before message 5 is sent, because handling 5 finishes the
        	// activity.
        	activity.saveUserInfo();
            Message message = Message.obtain();
            message.what = 5;
            activity.callbackHandler.sendMessage(message);
        }
        else
        {
        	Message message = Message.obtain();
            message.what = 6;
            activity.callbackHandler.sendMessage(message);
        }
    }
}
