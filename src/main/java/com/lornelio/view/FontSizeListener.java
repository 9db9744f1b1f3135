/*
 * Click handler for the font size choice list. It maps index 0, 1 or 2 to small, medium or large
 * and saves the setting with the activity's prefs. It then rewrites the first row of the More list
 * with the new size name and refreshes the adapter.
 */
package com.lornelio.view;

import android.content.DialogInterface;

import com.lornelio.AppSettings;

class FontSizeListener implements android.content.DialogInterface.OnClickListener {
	final MoreActivity activity;

	FontSizeListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other index leaves textSize unchanged, but the save and refresh below still run.
		if (which == 0)
			AppSettings.textSize = AppSettings.SIZE_SMALL;
		if (which == 1)
			AppSettings.textSize = AppSettings.SIZE_MEDIUM;
		if (which == 2)
			AppSettings.textSize = AppSettings.SIZE_LARGE;
		AppSettings.saveSettings(activity.prefs);
		activity.items.set(0, "当前字体大小:" + AppSettings.getTextSizeName());
		activity.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
