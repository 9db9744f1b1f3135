/*
 * Checks the launch path: Main starts ChooseTabActivity on its own after a delay, so waitFor polls
 * for the started intent. That screen's tabs tab1, tab3 and tab4 must host NewChooseActivity,
 * UserCenterActivity and MoreActivity, read from the intents stored as each tab's content.
 */
package com.lornelio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;

import com.lornelio.view.MoreActivity;
import com.lornelio.view.UserCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTabHost;

public class LaunchTest extends ServerTestCase {

	@Test
	public void splashOpensTheTabScreenWithItsThreeTabs() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Intent next = waitFor(() -> shadowOf(main).getNextStartedActivity());
		assertEquals(ChooseTabActivity.class.getName(), next.getComponent().getClassName());

		ChooseTabActivity tabs = Robolectric.buildActivity(ChooseTabActivity.class, next).setup().get();
		ShadowTabHost host = shadowOf(tabs.getTabHost());
		assertEquals(NewChooseActivity.class.getName(), target(host.getSpecByTag("tab1")));
		assertEquals(UserCenterActivity.class.getName(), target(host.getSpecByTag("tab3")));
		assertEquals(MoreActivity.class.getName(), target(host.getSpecByTag("tab4")));
	}

	/**
	 * Reads the intent a tab spec holds as its content, so it throws if the tab uses a view
	 * instead of an intent.
	 */
	private static String target(TabHost.TabSpec spec) {
		return shadowOf(spec).getContentAsIntent().getComponent().getClassName();
	}
}
