/*
 * Index 0 starts the camera and every other index starts the gallery picker. The two request codes
 * let onActivityResult tell the sources apart.
 */
package com.lornelio.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 拍照 opens the camera, 从相册选择 the gallery; the image comes back to onActivityResult.
 */
class AvatarPickListener implements DialogInterface.OnClickListener {
	final AvatarPickRunnable runnable;

	AvatarPickListener(AvatarPickRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// Without EXTRA_OUTPUT, the camera returns only a small bitmap in the result's extras.
			runnable.activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
					UserCenterEditActivity.REQUEST_CAMERA);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			runnable.activity.startActivityForResult(intent, UserCenterEditActivity.REQUEST_GALLERY);
		}
	}
}
