/*
 * Runnable that shows a short toast using the my_toast layout, with the message placed in its
 * TextViewInfo view. The toast is pinned to the top at full width, 118 pixels down.
 * ToastUtil.postCustomToast hands it to a Handler, so it runs on that handler's thread rather than
 * the caller's.
 */
package com.lornelio.api.content;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lornelio.R;

class CustomToastTask implements Runnable {
    CustomToastTask(LayoutInflater inflater,Context context, CharSequence message) {
    	this.inflater = inflater;
        this.context = context;
        this.message = message;
    }

    @Override
	public void run() {
    	View layout = this.inflater.inflate(R.layout.my_toast, null);
    	
    	Toast toast = new Toast(this.context);
    	toast.setView(layout);
    	
    	  TextView tv=(TextView) layout.findViewById(R.id.TextViewInfo);  
    	  tv.setText(message);    	
    	  toast.setGravity(Gravity.TOP+Gravity.FILL_HORIZONTAL, 0, 118);
    	  toast.setDuration(Toast.LENGTH_SHORT);
    	  toast.show();
    	
    }
    private final Context context;
    private final CharSequence message;
    private final LayoutInflater inflater;
}
