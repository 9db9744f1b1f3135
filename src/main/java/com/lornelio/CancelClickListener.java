/*
 * Dialog button listener that holds its CheckAppUpdate and takes no action of its own when
 * clicked.
 */
package com.lornelio;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final CheckAppUpdate checkAppUpdate;

	CancelClickListener(CheckAppUpdate checkAppUpdate) {
		this.checkAppUpdate = checkAppUpdate;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
