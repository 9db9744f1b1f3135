/*
 * Runnable that shows a short system toast with the stored message. ToastUtil.postToast posts it
 * to a Handler, so it shows from that handler's thread.
 */
package com.lornelio.api.content;

import android.content.Context;
import android.widget.Toast;

class ToastTask implements Runnable {
    ToastTask(Context context, CharSequence message) {
        this.context = context;
        this.message = message;
    }

    @Override
	public void run() {
        Toast toast = Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT);
        toast.show();
    }
    private final Context context;
    private final CharSequence message;
}
