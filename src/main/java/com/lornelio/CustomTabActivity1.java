/*
 * Builds a tab bar from TabConfig.settings with one tab per entry of primaryTargets. Each tab gets
 * a custom indicator from the icon and title at the same index, and an Intent that starts that
 * target class. The icons and titles arrays must be at least as long as primaryTargets.
 */
package com.lornelio;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

public class CustomTabActivity1 extends TabActivity {
	private TabHost tabHost;
	private LayoutInflater inflater;

	private View createTabView(int index) {
		View view = inflater.inflate(R.layout.tab_item_view, null);
		ImageView imageview = (ImageView) view.findViewById(R.id.imageview);
		// The image view is optional in the tab layout; the text view has no such check and must
		// be present.
		if (imageview != null) {
			imageview.setImageResource(TabConfig.settings.icons[index]);
		}
		TextView textView = (TextView) view.findViewById(R.id.textview);
		textView.setText(TabConfig.settings.titles[index]);
		return view;
	}

	private void setupTabs() {
		tabHost = getTabHost();
		inflater = LayoutInflater.from(this);
		int tabCount = TabConfig.settings.primaryTargets.length;
		for (int i = 0; i < tabCount; i++) {
			TabHost.TabSpec spec = tabHost.newTabSpec(TabConfig.settings.titles[i])
					.setIndicator(createTabView(i)).setContent(createTabIntent(i));

			tabHost.addTab(spec);
			// getChildAt(i) is the indicator just added, since tabs are appended in index order.
			tabHost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.drawable.selector_tab_background);
		}
	}

	private Intent createTabIntent(int idx) {

		return new Intent(CustomTabActivity1.this,
				TabConfig.settings.primaryTargets[idx]);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_tab_layout1);
		setupTabs();
	}
}
