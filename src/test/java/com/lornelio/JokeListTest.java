/*
 * Robolectric tests that drive the joke list screens against the StubServer that ServerTestCase
 * starts, checking what the rows show and which screens and server calls each tap produces. The
 * static helpers at the top (row, text, shown, started, sharedText, restartServer) are also
 * imported by JokePageTest. Loads finish on the main looper after the server answers, so every
 * check that follows a load goes through waitFor. jokeList() builds a JokeListActivity and returns
 * once its first page is in, and the other tests start from that state. Votes, favourites and
 * hides are checked on screen and then through ContentCache, which only matches once the server
 * has taken the change.
 */
package com.lornelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.api.content.ActionRequest;
import com.lornelio.api.content.ApiServiceImpl;
import com.lornelio.view.ContentCache;
import com.lornelio.view.HomeIndexActivity;
import com.lornelio.view.JokeContentActivity;
import com.lornelio.view.SuggActivity;
import com.lornelio.view.UserCenterActivity;
import com.lornelio.view.UserLogin;
import com.lornelio.view.XListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

public class JokeListTest extends ServerTestCase {

	/**
	 * Asks the adapter for a fresh view with no recycled one, so the result reflects the adapter's
	 * current data even for a row that is off screen. Positions count in the adapter the ListView
	 * holds, so they include any header or footer entries.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * The cast and getText run on whatever findViewById returns, so an id missing from the view
	 * throws NullPointerException instead of giving null.
	 */
	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Depth-first search for a visible TextView whose whole text equals text, returning the first
	 * match in child order. isShown needs the view and all its ancestors visible, so hidden panels
	 * are skipped. A null result keeps a surrounding waitFor polling.
	 */
	static View shown(View view, String text) {
		if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = shown(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Each call consumes one recorded start, and if nothing was started the null intent throws on
	 * getComponent.
	 */
	static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Confirms the share dialog, idles so the click handler runs, then expects a chooser whose
	 * wrapped intent is ACTION_SEND. Its EXTRA_TEXT is returned. The caller must already have
	 * opened the dialog.
	 */
	static String sharedText(Activity activity) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	static void restartServer(ServerTestCase test) throws Exception {
		test.server = StubServer.start(0);
		System.setProperty("http.proxyPort", String.valueOf(test.server.getPort()));
	}

	/**
	 * Sends an ActionRequest through the API service directly, so the server records it for the
	 * logged-in user without any screen. For example, "favorite" with content 1 puts that joke in
	 * the favourite tab.
	 */
	static void send(String method, int contentId) {
		ActionRequest request = new ActionRequest();
		request.setProductId(1);
		request.setContentId(contentId);
		request.setMethod(method);
		ApiServiceImpl.getInstance().send(request);
	}

	/**
	 * Waits for 11 adapter entries, which in these tests is the first page: a header at 0, jokes
	 * from 1, and the reload tips row at 10.
	 */
	static JokeListActivity jokeList() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JokeListActivity.class);
		intent.putExtra("type", 0).putExtra("productId", 1).putExtra("title", "幽默经典")
				.putExtra("category", 0).putExtra("topicId", -1);
		JokeListActivity activity = Robolectric.buildActivity(JokeListActivity.class, intent).setup().get();
		ListView list = activity.findViewById(R.id.joke_list1);
		waitFor(() -> list.getAdapter().getCount() == 11);
		return activity;
	}

	static String title(ListView list, int position) {
		return text(row(list, position), R.id.joke_title);
	}

	/**
	 * Fakes a pull-down. DOWN is sent at y 100, then MOVE events go from 120 to 500 in steps of 20
	 * (20 moves), with an idle after each so the list header can follow. UP at 500 comes last,
	 * then 500 ms of looper time lets the refresh start.
	 */
	private static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int y = 120; y <= 500; y += 20) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
			shadowOf(Looper.getMainLooper()).idle();
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void homeListsProductCountsAndOpensTheJokeList() throws Exception {
		NewChooseActivity home = Robolectric.buildActivity(NewChooseActivity.class).setup().get();
		ListView list = home.findViewById(R.id.product_list);
		// The product counts arrive after a server call, so the test waits on the total text
		// before reading the rest of row 0.
		waitFor(() -> text(row(list, 0), R.id.total_num).equals("总计:26"));
		View first = row(list, 0);
		assertEquals("幽默经典", text(first, R.id.product_title));
		assertEquals("今天:3", text(first, R.id.today_num));
		// performItemClick goes through the list's item listener, which must start
		// JokeListActivity with the product id and title taken from the row.
		list.performItemClick(first, 0, 0);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(JokeListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("productId", 0));
		assertEquals("幽默经典", next.getStringExtra("title"));
	}

	@Test
	public void hotTabShowsRowsAndReloadsOnPullAndFromItsLastRow() throws Exception {
		JokeListActivity activity = jokeList();
		ListView list = activity.findViewById(R.id.joke_list1);
		View first = row(list, 1);
		assertEquals("相亲", text(first, R.id.joke_title));
		assertEquals("相亲时对方问我有没有房，我说有，她眼睛一亮，我又补充道：在游戏里。", text(first, R.id.joke_content));
		assertEquals("dazhuang", text(first, R.id.joke_user));
		assertEquals("点击查看内容评论(0)", text(first, R.id.joke_category));
		// The row shows characters 5 to 9 of the cached add time, so the expected value is cut
		// from ContentCache the same way and no fixed time is written into the test.
		assertEquals(ContentCache.loadContent(1, 4, 0).getAddTime().substring(5, 10), text(first, R.id.joke_time));
		assertEquals("鲜花(150)", text(first, R.id.like_btn));
		assertEquals("鸡蛋(10)", text(first, R.id.notlike_btn));

		// After the pull, the test waits for row 1 to change, and the header's refresh time must
		// read as two digits, a dash, two digits, a space, then hours and minutes. text on the
		// list searches the header, which holds that view.
		pull(list);
		waitFor(() -> title(list, 1).equals("学习"));
		assertTrue(text(list, R.id.xlistview_header_time).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));

		// Tapping the tips row loads a random page, and the test waits until that page has 7
		// entries with a known first title.
		View last = row(list, 10);
		assertEquals("点击随机重新加载", text(last, R.id.joke_tips_btn));
		last.findViewById(R.id.joke_tips_btn).performClick();
		waitFor(() -> list.getAdapter().getCount() == 7 && title(list, 1).equals("体检"));
	}

	@Test
	public void withPullLoadOnTheListShowsAFooterWhoseTapLoadsMore() throws Exception {
		JokeListActivity activity = jokeList();
		XListView list = activity.findViewById(R.id.joke_list1);
		// The footer only exists once pull-load is enabled. After a refresh, tapping the last
		// adapter entry (the footer) must add 6 entries, with the new data reaching position 10.
		list.setPullLoadEnable(true);
		pull(list);
		waitFor(() -> title(list, 1).equals("学习"));
		assertEquals(1, list.getFooterViewsCount());
		int count = list.getAdapter().getCount();
		row(list, count - 1).performClick();
		// Gives the footer's delayed load one second of looper time to post before the test polls.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> list.getAdapter().getCount() == count + 6 && title(list, 10).equals("跑步"));
	}

	@Test
	public void failedLoadShowsRetryWhichReloads() throws Exception {
		JokeListActivity activity = jokeList();
		ListView list = activity.findViewById(R.id.joke_list1);
		// With the server stopped, the reload fails and both the retry text and the busy message
		// must be visible somewhere in the window.
		server.stop();
		row(list, 10).findViewById(R.id.joke_tips_btn).performClick();
		View decor = activity.getWindow().getDecorView();
		View retry = waitFor(() -> shown(decor, "重试"));
		assertTrue(shown(decor, "服务器繁忙,请稍后重试") != null);

		// After the server restarts, retry reloads the first page, giving 11 entries and the
		// original first joke.
		restartServer(this);
		retry.performClick();
		waitFor(() -> list.getAdapter().getCount() == 11 && title(list, 1).equals("相亲"));
	}

	@Test
	public void newFavouriteAndRankingTabsLoadTheirLists() throws Exception {
		// Logs in and favourites content 1 before the list opens, so the favourite tab starts with
		// one joke.
		login("xiaoming");
		send("favorite", 1);
		JokeListActivity activity = jokeList();
		ListView list = activity.findViewById(R.id.joke_list1);

		activity.findViewById(R.id.joketab2).performClick();
		waitFor(() -> list.getAdapter().getCount() == 11 && title(list, 1).equals("慢行"));

		activity.findViewById(R.id.joketab3).performClick();
		// Each tab tap reloads from the server, so favouriting content 3 and tapping tab 3 again
		// raises the count from 2 to 3 with the newest favourite first.
		waitFor(() -> list.getAdapter().getCount() == 2 && title(list, 1).equals("慢行"));
		send("favorite", 3);
		activity.findViewById(R.id.joketab3).performClick();
		waitFor(() -> list.getAdapter().getCount() == 3 && title(list, 1).equals("修电脑"));

		activity.findViewById(R.id.joketab5).performClick();
		// The count is checked with no wait, so the ranking tab's 5 entries are already there
		// after the click. Each row i from 1 to 4 opens SuggActivity with type 5 + i (6 to 9) and
		// that row's title.
		assertEquals(5, list.getAdapter().getCount());
		for (int i = 1; i <= 4; i++) {
			list.performItemClick(row(list, i), i, i);
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(SuggActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(5 + i, next.getIntExtra("type", 0));
			assertEquals(text(row(list, i), R.id.more_title), next.getStringExtra("title"));
		}
	}

	@Test
	public void rowVotesNeedLoginCountOnceAndReachTheServer() throws Exception {
		JokeListActivity activity = jokeList();
		ListView list = activity.findViewById(R.id.joke_list1);
		// Logged out, a vote only opens the login screen.
		row(list, 1).findViewById(R.id.like_btn).performClick();
		assertEquals(UserLogin.class.getName(), started(activity));

		login("xiaoming");
		// Once logged in, a like counts once on screen (150 to 151). Any second vote on the same
		// joke, like or dislike, is refused with a toast and leaves the dislike count at 10. The
		// server's counts are then checked through ContentCache.
		row(list, 1).findViewById(R.id.like_btn).performClick();
		assertEquals("投票成功:)", ShadowToast.getTextOfLatestToast());
		assertEquals("鲜花(151)", text(row(list, 1), R.id.like_btn));
		row(list, 1).findViewById(R.id.notlike_btn).performClick();
		assertEquals("您已经投过票了:)", ShadowToast.getTextOfLatestToast());
		assertEquals("鸡蛋(10)", text(row(list, 1), R.id.notlike_btn));
		waitFor(() -> ContentCache.loadContent(1, 4, 0).getLikeNum() == 151);
		assertEquals(10, ContentCache.loadContent(1, 4, 0).getNotLikeNum());
	}

	@Test
	public void rowHidesSharesAndOpensUsersAndTheJoke() throws Exception {
		// Logs in as the author of row 1, so tapping that author opens the user's own center. Row
		// 2's author opens HomeIndexActivity with that user name, and the row count stays at 11.
		login("dazhuang");
		JokeListActivity activity = jokeList();
		ListView list = activity.findViewById(R.id.joke_list1);

		row(list, 1).findViewById(R.id.joke_user_layout).performClick();
		assertEquals(UserCenterActivity.class.getName(), started(activity));
		row(list, 2).findViewById(R.id.joke_user_layout).performClick();
		Intent other = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeIndexActivity.class.getName(), other.getComponent().getClassName());
		assertEquals("ahua", other.getStringExtra("userName"));
		assertEquals(11, list.getAdapter().getCount());

		row(list, 2).findViewById(R.id.more_btn).performClick();
		// The share dialog's positive button sends row 2's joke text.
		assertEquals("我跟理发师说稍微修一下就行，出来以后我妈问我是不是准备去参军了。", sharedText(activity));

		row(list, 2).findViewById(R.id.joke_listcontent).performClick();
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(JokeContentActivity.class.getName(), open.getComponent().getClassName());
		// Tapping the joke body opens JokeContentActivity with that joke's story id and the list's
		// product id.
		assertEquals(12, open.getIntExtra("storyId", 0));
		assertEquals(1, open.getIntExtra("productId", 0));

		// Hiding row 1 removes it at once after an idle (11 to 10), so row 2's joke moves up to
		// position 1. The final wait checks that a ContentCache list request reports one total
		// item once the server has the hide.
		row(list, 1).findViewById(R.id.hide_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("理发", title(list, 1));
		waitFor(() -> ContentCache.requestContentList("", "", 0, 1, 14, 0, -1, 1, 10).getTotalItem() == 1);
	}
}
