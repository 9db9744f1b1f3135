/*
 * Maps result codes to user feedback. Codes 1 and 2 come from UploadCallback and hide the tip
 * view; codes 5 and 6 come from SaveUserInfoThread and close the progress dialog.
 */
package com.lornelio.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lornelio.api.content.ToastUtil;

class SaveProfileHandler extends Handler {
    final UserCenterEditActivity activity;

    SaveProfileHandler(UserCenterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // For code 1 the toast shows the upload result string carried in obj.
                String message = (String) msg.obj;
                ToastUtil.postToast(activity, message, activity.uiHandler);
                activity.tipView.setVisibility(View.GONE);
                break;
            case 2:
                ToastUtil.postToast(activity, "设置头像时发生错误，请检查网络连接是否开启", activity.uiHandler);
                activity.tipView.setVisibility(View.GONE);
                break;
            case 5:
                activity.progressDialog.dismiss();
                ToastUtil.postToast(activity, "个人资料保存成功", activity.uiHandler);
                // Success closes the edit screen after posting the toast.
                activity.finish();
                break;
            case 6:
                activity.progressDialog.dismiss();
                ToastUtil.postToast(activity, "发生错误，请重试或联系客服", activity.uiHandler);
                break;
            // Any unknown code is treated like an upload failure.
            default:
                ToastUtil.postToast(activity, "设置头像时发生错误，请检查网络连接是否开启", activity.uiHandler);
                activity.tipView.setVisibility(View.GONE);
                break;
        }
    }
}
