/*
 * Tests for the two single-joke screens, JokeContentActivity and NewContentActivity, and for
 * Activity2's list that pages as it scrolls, reusing JokeListTest's helpers and ServerTestCase's
 * server and login. start builds either content screen from the same extras. write fills in and
 * submits whichever comment dialog was shown last. header reads a line of the joke header at
 * adapter position 0. Votes, favourites and comments are checked on screen first and then through
 * ContentCache once the server has them.
 */
package com.lornelio;

import static com.lornelio.JokeListTest.restartServer;
import static com.lornelio.JokeListTest.row;
import static com.lornelio.JokeListTest.sharedText;
import static com.lornelio.JokeListTest.shown;
import static com.lornelio.JokeListTest.started;
import static com.lornelio.JokeListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.api.content.ApiServiceImpl;
import com.lornelio.api.content.AppConfig;
import com.lornelio.api.content.ItemRequest;
import com.lornelio.api.content.RequestCache;
import com.lornelio.view.ContentCache;
import com.lornelio.view.JokeContentActivity;
import com.lornelio.view.NewContentActivity;
import com.lornelio.view.UserLogin;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class JokePageTest extends ServerTestCase {
	/**
	 * The text the server returns for story 1 of product 1, compared on both content screens.
	 */
	private static final String SLOW = "老师问我为什么迟到，我说路上看见牌子写着“学校前方，请慢行”，所以我就慢慢走过来了。";

	/**
	 * Both content activities read the same extras: storyId picks the joke and productId its
	 * product.
	 */
	private static <T extends Activity> T start(Class<T> type, int storyId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		intent.putExtra("productId", 1).putExtra("storyId", storyId).putExtra("title", "幽默经典")
				.putExtra("category", 0).putExtra("topicId", -1);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Acts on the latest dialog, so the caller must have opened the comment dialog just before.
	 * The dialog is returned so a test can wait for it to close after a successful post.
	 */
	private static Dialog write(String comment) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.comment_content)).setText(comment);
		dialog.findViewById(R.id.comment_btn).performClick();
		return dialog;
	}

	/**
	 * Adapter entry 0 is the joke header, a ViewGroup whose child 0 holds the joke text and child
	 * 1 an info line with the comment count.
	 */
	private static String header(ListView list, int line) {
		return ((TextView) ((ViewGroup) row(list, 0)).getChildAt(line)).getText().toString();
	}

	@Test
	public void jokePageShowsCommentsPageByPageAndTakesANewOne() throws Exception {
		// Twelve comments are posted as xiaoming. Then the user is logged out and the typed cache
		// cleared so the screen must fetch from the server. The first page is the header, 10
		// comments newest first and a "more" row, 12 entries in all. "More" adds the last 2,
		// making 14, with the oldest at 12.
		login("xiaoming");
		for (int i = 1; i <= 12; i++) {
			RequestCache.addComment(1, 1, "评论" + i);
		}
		AppConfig.clearUser(AppConfig.getCurrentUser());
		AppConfig.getCurrentUser().setSid("");
		ContentCache.clearTypedCache();
		JokeContentActivity activity = start(JokeContentActivity.class, 1);
		ListView list = activity.findViewById(R.id.joke_comment_list);
		waitFor(() -> list.getAdapter().getCount() == 12);
		assertEquals(SLOW, header(list, 0));
		assertEquals("评论12", text(row(list, 1), R.id.comment_content));
		View more = row(list, 11).findViewById(R.id.comment_tips);
		assertEquals("更多评论", ((TextView) more).getText().toString());
		more.performClick();
		waitFor(() -> list.getAdapter().getCount() == 14);
		assertEquals("评论1", text(row(list, 12), R.id.comment_content));

		// The title bar's right button needs a login. Once logged in, a blank comment is refused
		// with a toast, while a real one closes the dialog and appears at row 1 under the new
		// user, with the header count at 13.
		View button = activity.findViewById(R.id.title_bar_rightbtn);
		button.performClick();
		assertEquals(UserLogin.class.getName(), started(activity));
		login("xiaohong");
		button.performClick();
		write(" ");
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		Dialog dialog = write("笑死我了");
		waitFor(() -> !dialog.isShowing());
		assertEquals("笑死我了", text(row(list, 1), R.id.comment_content));
		assertEquals("xiaohong", text(row(list, 1), R.id.comment_user));
		String info = header(list, 1);
		assertTrue(info, info.contains("评论(13)"));
		assertEquals(13, ContentCache.loadContent(1, 1, 0).getCommentNum());
	}

	@Test
	public void storyScreenLoadsAnUncachedStoryAndRetriesAFailedLoad() throws Exception {
		// The server is stopped before the screen starts, so the first load fails and shows the
		// retry button. After a restart, tapping retry hides the share button while loading, and
		// the retry button is gone once the joke shows.
		server.stop();
		NewContentActivity activity = start(NewContentActivity.class, 1);
		View retry = activity.findViewById(R.id.content_loading_btn);
		waitFor(() -> retry.isShown());
		restartServer(this);
		retry.performClick();
		assertFalse(activity.findViewById(R.id.content_share).isShown());
		waitFor(() -> text(activity.getWindow().getDecorView(), R.id.content_content).equals(SLOW));
		assertEquals("慢行", text(activity.getWindow().getDecorView(), R.id.content_title));
		assertFalse(retry.isShown());
	}

	@Test
	public void storyScreenVotesFavouritesCommentsAndShares() throws Exception {
		login("xiaoming");
		NewContentActivity activity = start(NewContentActivity.class, 1);
		View screen = activity.getWindow().getDecorView();
		waitFor(() -> text(screen, R.id.content_content).equals(SLOW));
		assertEquals("鲜花(120)", text(screen, R.id.content_ding));
		assertEquals("评论", text(screen, R.id.content_cmt));

		// The like counts once on screen (120 to 121). The dislike is refused with a toast and
		// stays at 3, and then the server's like count must reach 121.
		activity.findViewById(R.id.content_ding).performClick();
		assertEquals("鲜花(121)", text(screen, R.id.content_ding));
		activity.findViewById(R.id.content_cai).performClick();
		assertEquals("您已经投过票了:)", ShadowToast.getTextOfLatestToast());
		assertEquals("鸡蛋(3)", text(screen, R.id.content_cai));
		waitFor(() -> ContentCache.loadContent(1, 1, 0).getLikeNum() == 121);

		// Each favourite tap switches the label at once, and the server state follows in both
		// directions.
		activity.findViewById(R.id.content_sc).performClick();
		assertEquals("取消收藏", text(screen, R.id.content_sc));
		waitFor(() -> ContentCache.loadContent(1, 1, 0).currentFavorite);
		activity.findViewById(R.id.content_sc).performClick();
		assertEquals("收藏", text(screen, R.id.content_sc));
		waitFor(() -> !ContentCache.loadContent(1, 1, 0).currentFavorite);

		// A posted comment raises the server count to 1 and closes the dialog. A second tap opens
		// a fresh dialog, and its close button dismisses it without posting.
		activity.findViewById(R.id.content_cmt).performClick();
		Dialog comment = write("真好笑");
		waitFor(() -> ContentCache.loadContent(1, 1, 0).getCommentNum() == 1);
		waitFor(() -> !comment.isShowing());
		activity.findViewById(R.id.content_cmt).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again.isShowing());
		again.findViewById(R.id.comment_close).performClick();
		assertFalse(again.isShowing());

		activity.findViewById(R.id.content_share).performClick();
		assertEquals(SLOW, sharedText(activity));
	}

	@Test
	public void activity2ListsItsProductPagesOnScrollVotesOnceAndOpensARow() throws Exception {
		// Nine posts go to product 2 as xiaoming. With them, the product holds 11 items in this
		// test: a first page of 10 and one more.
		login("xiaoming");
		for (int i = 1; i <= 9; i++) {
			ItemRequest post = new ItemRequest();
			post.setProductId(2);
			post.setContent("第" + i + "个帖子:今天老板请客吃饭,结果他忘带钱包了");
			ApiServiceImpl.getInstance().send(post);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity2.class);
		intent.putExtra("productId", 2).putExtra("title", "糗事百科").putExtra("category", 0).putExtra("topicId", -1);
		Activity2 activity = Robolectric.buildActivity(Activity2.class, intent).setup().get();
		ListView list = activity.findViewById(R.id.tv);
		waitFor(() -> activity.articles.size() == 10);
		View first = row(list, 0);
		assertEquals("海的颜色", text(first, R.id.joke_title));
		assertEquals("xiaoming", text(first, R.id.joke_user));
		assertEquals("顶(20)", text(first, R.id.like_btn));
		assertEquals("踩(5)", text(first, R.id.notlike_btn));

		// The story id comes from the loaded data, so the vote and open checks target the joke
		// really shown in row 0.
		int id = activity.articles.get(0).humorId;
		first.findViewById(R.id.like_btn).performClick();
		assertEquals("顶(21)", text(row(list, 0), R.id.like_btn));
		row(list, 0).findViewById(R.id.notlike_btn).performClick();
		assertEquals("您已经投过票了:)", ShadowToast.getTextOfLatestToast());
		waitFor(() -> ContentCache.loadContent(2, id, 0).getLikeNum() == 21);

		row(list, 0).performClick();
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(JokeContentActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(id, open.getIntExtra("storyId", 0));
		assertEquals(2, open.getIntExtra("productId", 0));

		// Selecting the last row makes the list fetch the next page, which adds the eleventh item.
		// One more second of looper time lets the "all loaded" toast appear.
		list.setSelection(9);
		waitFor(() -> activity.articles.size() == 11);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("数据全部加载完!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void activity2RetryWhileAPageLoadsShowsOneLoadingFooter() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity2.class);
		intent.putExtra("productId", 1).putExtra("title", "幽默经典").putExtra("category", 0).putExtra("topicId", -1);
		Activity2 activity = Robolectric.buildActivity(Activity2.class, intent).setup().get();
		ListView list = activity.findViewById(R.id.tv);
		waitFor(() -> activity.articles.size() == 10);
		server.stop();
		list.setSelection(9);
		View retry = waitFor(() -> shown(activity.getWindow().getDecorView(), "重试"));

		// After the restart, scrolling away and back while retry is still shown adds a loading
		// footer. Tapping retry then must keep a single footer, and the footer is removed once the
		// 20 items are in.
		restartServer(this);
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		list.setSelection(9);
		waitFor(() -> list.getFooterViewsCount() == 1);
		retry.performClick();
		assertEquals(1, list.getFooterViewsCount());
		waitFor(() -> activity.articles.size() == 20);
		assertEquals(0, list.getFooterViewsCount());
	}
}
