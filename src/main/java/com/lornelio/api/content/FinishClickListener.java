/*
 * Click listener that finishes the activity given at construction, whichever button was pressed;
 * it does not dismiss the dialog itself.
 */
package com.lornelio.api.content;

import android.app.Activity;
import android.content.DialogInterface;

class FinishClickListener implements android.content.DialogInterface.OnClickListener {
    FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
    
    private final Activity activity;
}
