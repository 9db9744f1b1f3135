/*
 * Dialog button listener that dismisses the dialog whose button was clicked.
 */
package com.lornelio;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final CheckAppUpdate checkAppUpdate;

	DismissClickListener(CheckAppUpdate checkAppUpdate) {
		this.checkAppUpdate = checkAppUpdate;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
