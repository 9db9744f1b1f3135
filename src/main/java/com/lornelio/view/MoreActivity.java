/*
 * Lists two rows built in onCreate, and onItemClick acts on the row index: 0 opens a single-choice
 * size dialog answered by FontSizeListener, 1 starts a CheckAppUpdate.
 */
package com.lornelio.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lornelio.AppSettings;
import com.lornelio.CheckAppUpdate;
import com.lornelio.R;

import java.util.ArrayList;

/**
 * More tab: the font size (row 0) and a manual update check.
 */
public class MoreActivity extends Activity implements AdapterView.OnItemClickListener {
	SharedPreferences prefs;
	ArrayList<String> items = new ArrayList<String>();
	MoreListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more);
		TitleBar titleBar = new TitleBar(this);
		titleBar.setTitle("更多");
		prefs = getSharedPreferences("setting", MODE_PRIVATE);
		// Row order matters, because onItemClick ties positions 0 and 1 to these two entries.
		items.add("当前字体大小:" + AppSettings.getTextSizeName());
		items.add("检查更新");
		adapter = new MoreListAdapter(this, items);
		ListView listView = (ListView) findViewById(R.id.more_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			// Maps the current size to the dialog's preselected index: SIZE_SMALL gives 0,
			// SIZE_LARGE gives 2, and every other value gives 1, the middle entry.
			int checked = AppSettings.textSize == AppSettings.SIZE_SMALL ? 0
					: AppSettings.textSize == AppSettings.SIZE_LARGE ? 2 : 1;
			new AlertDialog.Builder(this).setTitle("字体大小")
					.setSingleChoiceItems(new String[] { "小号", "中号", "大号" }, checked,
							new FontSizeListener(this)).show();
		}
		if (position == 1) {
			new CheckAppUpdate(this, true);
		}
	}
}
