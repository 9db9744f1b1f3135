/*
 * On click, if ToastUtil.requireLogin passes, shows a progress dialog and starts the activity's
 * save of the user info; otherwise nothing happens.
 */
package com.lornelio.view;

import android.view.View;

import com.lornelio.api.content.ToastUtil;

class SaveClickListener implements View.OnClickListener {
    final UserCenterEditActivity activity;

    SaveClickListener(UserCenterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ToastUtil.requireLogin(activity)) {
            activity.showProgressDialog("正在保存...");
            activity.startSaveUserInfo();
        }
    }
}
