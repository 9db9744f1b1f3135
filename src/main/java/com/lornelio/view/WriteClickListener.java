/*
 * On click, after ToastUtil.requireLogin passes, opens a post dialog for the product, sized from
 * the display captured when the listener was made.
 */
package com.lornelio.view;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.lornelio.api.content.ToastUtil;

class WriteClickListener implements View.OnClickListener {
	final TitleBar titleBar;
	private final int productId;
	private final Display display;

	
	WriteClickListener(TitleBar titleBar, int productId, Display display) {
		this.titleBar = titleBar;
		this.productId = productId;
		this.display = display;
	}

	@Override
	public void onClick(View view) {
		if(ToastUtil.requireLogin(titleBar.activity))
		{
			PostDialog postDialog = new PostDialog(titleBar.activity, productId);
			WindowManager.LayoutParams p = postDialog.getWindow().getAttributes();
	        // Example: a display 720 wide and 1280 tall gives a dialog 768 pixels tall and 684
	        // wide; the int casts drop fractions.
	        p.height = (int) (display.getHeight() * 0.6);
	        p.width = (int) (display.getWidth() * 0.95);
	        postDialog.getWindow();
	        postDialog.show();
		}
	}
}
