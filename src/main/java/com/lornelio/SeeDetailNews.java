/*
 * Builds only the title bar layout, titled 详细内容, and turns its left button into a back arrow.
 */
package com.lornelio;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.lornelio.view.TitleBar;

/**
 * The detail screen a ListViewForLoading row opens; its back button closes it.
 */
public class SeeDetailNews extends Activity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, otherwise the feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.title_bar);
		TitleBar titleBar = new TitleBar(this);
		titleBar.setTitle("详细内容");
		ImageView back = titleBar.getLeftButton();
		back.setImageResource(R.drawable.tb_btn_ico_back);
		back.setOnClickListener(new FinishClickListener(this));
	}
}
