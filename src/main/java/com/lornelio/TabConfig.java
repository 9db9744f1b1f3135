/*
 * Holds three parallel arrays read by index, so icons, titles and primaryTargets must keep the
 * same length and order. settings is the single shared instance.
 */
package com.lornelio;

import com.lornelio.view.MoreActivity;
import com.lornelio.view.UserCenterActivity;

/**
 * The tabs of the tab screen: home, user centre and more, as ChooseTabActivity adds them.
 */
public class TabConfig {
	public static final TabConfig settings = new TabConfig();

	final int[] icons = { R.drawable.bottom_home, R.drawable.bottom_user, R.drawable.bottom_more };
	final String[] titles = { "首页", "个人中心", "更多" };
	final Class<?>[] primaryTargets = { NewChooseActivity.class, UserCenterActivity.class,
			MoreActivity.class };
}
