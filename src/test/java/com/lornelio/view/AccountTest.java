/*
 * Exercises the account screens end to end against the test server from ServerTestCase. It covers
 * logging in, staying logged in across a restart, logging out and registering. It also covers
 * one's own and another user's profile, lists and comments, editing the signature and avatar, and
 * posting. Each test first sets up server state through the API client or a raw HTTP upload, then
 * launches a screen with Robolectric. Since Robolectric only records started activities, opened()
 * checks the recorded intent and builds the next screen from it. waitFor wraps every check on data
 * a screen fetches from the server.
 */
package com.lornelio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.Config;
import com.lornelio.JokeListActivity;
import com.lornelio.Main;
import com.lornelio.R;
import com.lornelio.ServerTestCase;
import com.lornelio.api.content.ApiServiceImpl;
import com.lornelio.api.content.AppConfig;
import com.lornelio.api.content.FileUtil;
import com.lornelio.api.content.ItemListRequest;
import com.lornelio.api.content.RequestCache;
import com.lornelio.api.content.UserInfoRequest;
import com.lornelio.api.model.UserDto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends ServerTestCase {

	@Test
	public void userCentreLogsInKeepsTheUserAcrossARestartAndLogsOut() throws Exception {
		UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		View panel = centre.findViewById(R.id.login_panel);
		assertEquals(View.VISIBLE, panel.getVisibility());
		type(centre, R.id.login_email, "xiaoming@jokes.example");
		type(centre, R.id.login_password, "123456");
		EditText email = centre.findViewById(R.id.login_email);
		// Luminance under 0.5 means the typed text is drawn dark, so it stays readable in the
		// field.
		assertTrue(Color.luminance(email.getCurrentTextColor()) < 0.5f);
		assertEquals("邮箱", email.getHint().toString());
		assertTrue(((EditText) centre.findViewById(R.id.login_password)).getTransformationMethod()
				instanceof PasswordTransformationMethod);
		centre.findViewById(R.id.login_btn).performClick();
		// The panel hides only after the server replies, so the test waits for that instead of
		// checking right after the click.
		waitFor(() -> panel.getVisibility() == View.GONE);
		assertEquals("登录成功", toast());
		assertEquals("xiaoming", text(centre, R.id.user_name));
		// The login keeps the user name in a file named from the app name plus "db", and it leaves
		// no password in the "user" preferences.
		assertEquals("xiaoming", FileUtil.readFileText(AppConfig.getConfig().getApp() + "db", false, centre));
		assertEquals("", centre.getSharedPreferences("user", 0).getString("password", ""));

		// The in-memory user and its session id are dropped before Main is relaunched, so the
		// restored login must come from what was stored.
		forgetUser();
		Robolectric.buildActivity(Main.class).setup();
		UserCenterActivity restarted = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		assertEquals(View.GONE, restarted.findViewById(R.id.login_panel).getVisibility());
		assertEquals("xiaoming", text(restarted, R.id.user_name));
		// With no avatar uploaded for this user, the icon stays the default resource.
		waitFor(() -> restarted.products.get(0).getCount() == 5);
		assertEquals(R.drawable.default_user_icon, shadowOf(restarted.userIcon.getDrawable()).getCreatedFromResId());

		restarted.findViewById(R.id.uc_modify).performClick();
		assertFalse(AppConfig.isLoggedIn());
		assertEquals(View.VISIBLE, restarted.findViewById(R.id.login_panel).getVisibility());
		// A second clear and relaunch must not bring the user back, so logging out also removed
		// the stored login.
		forgetUser();
		Robolectric.buildActivity(Main.class).setup();
		assertFalse(AppConfig.isLoggedIn());
	}

	@Test
	public void anActionNeedingALoginOpensUserLoginWhichRefusesAWrongPasswordAndRegisters() throws Exception {
		JokeListActivity list = jokeList();
		// The right title-bar button needs a login, so with nobody logged in it shows the
		// log-in-first toast and starts UserLogin.
		list.findViewById(R.id.title_bar_rightbtn).performClick();
		assertEquals("请先登录", toast());
		UserLogin login = opened(list, UserLogin.class);
		type(login, R.id.login_email, "xiaoming@jokes.example");
		// This differs from the password the first test logs in with, so the server refuses it and
		// the screen stays open.
		type(login, R.id.login_password, "654321");
		login.findViewById(R.id.login_btn).performClick();
		waitFor(() -> "邮箱或密码错误".equals(toast()));
		assertFalse(AppConfig.isLoggedIn());
		assertFalse(login.isFinishing());

		// Registration reuses the typed password with a new name and email. Success closes the
		// screen and stores the name in AppConfig and in the "user" preferences.
		type(login, R.id.login_username, "xiaoli");
		type(login, R.id.login_email, "xiaoli@jokes.example");
		login.findViewById(R.id.login_register).performClick();
		waitFor(login::isFinishing);
		assertEquals("注册成功", toast());
		assertEquals("xiaoli", AppConfig.getNickName());
		assertEquals("xiaoli", login.getSharedPreferences("user", 0).getString("userName", ""));
	}

	@Test
	public void userCentreShowsTheUserWithCountsAndAProductOpensMyListsFiveTabs() throws Exception {
		login("dazhuang");
		sign("大壮的签名");
		uploadAvatar();
		// run() is called directly rather than start(), so each request finishes on the test
		// thread before the user centre opens.
		new ContentFetchThread(1, 2, "favorite").run();
		new ContentFetchThread(1, 3, "favorite").run();
		new ContentFetchThread(1, 5, "read").run();
		UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		assertEquals("dazhuang", text(centre, R.id.user_name));
		waitFor(() -> "大壮的签名".equals(text(centre, R.id.user_signature)));
		waitFor(() -> loaded(centre.userIcon));
		ListView products = centre.findViewById(R.id.uc_list);
		View row = products.getChildAt(0);
		// The first product row shows the post count and the two favourites made above.
		waitFor(() -> "发帖:5  收藏:2".equals(((TextView) row.findViewById(R.id.usercenter_num)).getText().toString()));

		products.performItemClick(row, 0, 0);
		MyListActivity mine = opened(centre, MyListActivity.class);
		ListView list = mine.findViewById(R.id.my_list);
		// The list opens on its first tab. The loop then checks the other four in order, one of
		// which is empty.
		assertEquals(Arrays.asList("相亲", "猫主子", "学习", "五分钟"), waitFor(() -> titles(list)));
		int[] tabs = { R.id.mytab2, R.id.mytab3, R.id.mytab4, R.id.mytab5 };
		List<List<String>> expected = Arrays.asList(Arrays.asList(), Arrays.asList("音箱"),
				Arrays.asList("修电脑", "减肥"), Arrays.asList("闹钟"));
		for (int i = 0; i < tabs.length; i++) {
			mine.findViewById(tabs[i]).performClick();
			assertEquals(expected.get(i), waitFor(() -> titles(list)));
		}
		// Opening MyListActivity directly with type 13 gives the same list the fourth tab showed.
		Intent favourites = new Intent(centre, MyListActivity.class).putExtra("type", 13).putExtra("productId", 1);
		ListView opened = Robolectric.buildActivity(MyListActivity.class, favourites).setup().get().findViewById(R.id.my_list);
		assertEquals(expected.get(2), waitFor(() -> titles(opened)));
	}

	@Test
	public void myCommentsArePagedAndARowOpensItsJoke() throws Exception {
		login("xiaoming");
		// Eleven comments are one more than the first load shows, so reaching the end of the list
		// must fetch a second page.
		for (int i = 1; i <= 11; i++) {
			RequestCache.addComment(1, i, "评论" + i);
		}
		UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		centre.findViewById(R.id.uc_cmt_btn).performClick();
		HomeCommentActivity comments = opened(centre, HomeCommentActivity.class);
		ListView list = comments.findViewById(R.id.home_comment_list);
		waitFor(() -> list.getAdapter().getCount() == 10);
		assertEquals("评论11", ((UserCommentAdapter) list.getAdapter()).getItem(0).getContent());
		// Selecting the tenth row scrolls to the end of the first page, which makes the screen
		// load the next one.
		list.setSelection(9);
		waitFor(() -> list.getAdapter().getCount() == 11);

		// Rows run newest first, so position 10 is the oldest comment, the one from the second
		// page.
		list.performItemClick(null, 10, 10);
		JokeContentActivity joke = opened(comments, JokeContentActivity.class);
		assertEquals("慢行", waitFor(() -> joke.humor).getTitle());
	}

	@Test
	public void anotherUsersHomeShowsTheirProfileAndOpensTheirPostsAndComments() throws Exception {
		login("dazhuang");
		sign("大壮的签名");
		uploadAvatar();
		RequestCache.addComment(1, 1, "大壮的评论");
		// Forgetting the user makes the rest of the test run as a visitor viewing this user's
		// home.
		forgetUser();
		JokeListActivity jokes = jokeList();
		ListView list = jokes.findViewById(R.id.joke_list1);
		waitFor(() -> titles(list));
		list.getChildAt(1).findViewById(R.id.joke_user_layout).performClick();
		HomeIndexActivity home = opened(jokes, HomeIndexActivity.class);
		assertEquals("dazhuang", text(home, R.id.user_name_other));
		waitFor(() -> "大壮的签名".equals(text(home, R.id.user_signature_other)));
		waitFor(() -> loaded(home.avatarView));
		// Product names start plain and are replaced by counted ones once the counts arrive, so
		// the test waits for the first name to change.
		waitFor(() -> !"幽默经典".equals(home.productNames.get(0)));
		assertEquals(Arrays.asList("幽默经典(4)", "糗事百科(0)", "情感交流(0)", "精彩语录(1)", "个性签名(0)",
				"微小说(0)", "用户反馈(1)"), home.productNames);

		((ListView) home.findViewById(R.id.home_index_list)).performItemClick(null, 0, 0);
		HomeListActivity posts = opened(home, HomeListActivity.class);
		ListView postList = posts.findViewById(R.id.home_list_list);
		assertEquals(Arrays.asList("相亲", "猫主子", "学习", "五分钟"), waitFor(() -> titles(postList)));

		home.findViewById(R.id.home_index_cmt_btn).performClick();
		HomeCommentActivity comments = opened(home, HomeCommentActivity.class);
		ListView commentList = comments.findViewById(R.id.home_comment_list);
		waitFor(() -> commentList.getAdapter().getCount() == 1);
		assertEquals("大壮的评论", ((UserCommentAdapter) commentList.getAdapter()).getItem(0).getContent());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void editProfileLoadsSavesTheSignatureAndUploadsAPickedAvatar() throws Exception {
		login("xiaohong");
		sign("旧签名");
		uploadAvatar();
		UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		centre.findViewById(R.id.useredit_button1).performClick();
		UserCenterEditActivity edit = opened(centre, UserCenterEditActivity.class);
		waitFor(() -> "旧签名".equals(edit.statusEdit.getText().toString()));
		// The old signature and the uploaded avatar both load asynchronously, so both are awaited
		// before picking.
		waitFor(() -> loaded(edit.avatarView));

		pickImage(edit);
		assertEquals(View.VISIBLE, edit.tipView.getVisibility());
		assertEquals(edit.avatarBitmap, ((BitmapDrawable) edit.avatarView.getDrawable()).getBitmap());
		waitFor(() -> edit.tipView.getVisibility() == View.GONE);
		assertEquals("头像上传成功", toast());
		// The picked image is also saved locally, under a folder named after the session id.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "enjoy_joke/"
				+ AppConfig.getSessionId() + "/avatar.png").exists());
		assertEquals("avatar/2.png", userInfo().getAvatarUrl());

		// A fresh login replaces the session id, so putting the earlier id back makes the save
		// fail with the generic error toast and a closed progress dialog.
		String sid = AppConfig.getSessionId();
		login("xiaohong");
		AppConfig.getCurrentUser().setSid(sid);
		edit.findViewById(R.id.title_bar_rightbtn).performClick();
		waitFor(() -> "发生错误，请重试或联系客服".equals(toast()));
		assertFalse(edit.progressDialog.isShowing());
		login("xiaohong");
		edit.statusEdit.setText("新签名");
		edit.findViewById(R.id.title_bar_rightbtn).performClick();
		waitFor(edit::isFinishing);
		// A successful save closes the screen and puts the new signature in memory, in the "user"
		// preferences and on the server.
		assertEquals("新签名", AppConfig.getCurrentUser().getBio());
		assertEquals("新签名", edit.getSharedPreferences("user", 0).getString("bio", ""));
		assertEquals("新签名", userInfo().getBio());
	}

	@Test
	public void theWriteButtonPostsAJokeOfAtLeast15CharactersIntoTheProductsLists() throws Exception {
		login("ahua");
		JokeListActivity jokes = jokeList();
		jokes.findViewById(R.id.title_bar_rightbtn).performClick();
		PostDialog post = (PostDialog) ShadowDialog.getLatestDialog();
		EditText content = post.findViewById(R.id.content);
		// Fourteen characters is one short of the minimum, so the dialog stays open and shows the
		// length toast.
		content.setText("只有十四个字的一个短短的帖子");
		post.findViewById(R.id.action_next).performClick();
		waitFor(() -> "发帖内容不小于15字".equals(toast()));
		assertTrue(post.isShowing());

		// Seven characters, a line break and seven more make fifteen, because the line break
		// counts toward the minimum.
		content.setText("一二三四五六七\n八九十一二三四");
		post.findViewById(R.id.action_next).performClick();
		waitFor(() -> !post.isShowing());
		waitFor(() -> "发帖成功".equals(toast()));

		JokeListActivity again = jokeList();
		again.findViewById(R.id.joketab2).performClick();
		ListView list = again.findViewById(R.id.joke_list1);
		// Posts made from the dialog get an empty title, and their content comes back with the
		// line break turned into <br/>.
		assertEquals("", waitFor(() -> titles(list)).get(0));
		assertEquals("一二三四五六七<br/>八九十一二三四",
				ContentCache.getTypedCachedContent((String) list.getAdapter().getItem(1)).getContent());
	}

	@Test
	public void withTheServerDownTheEditScreenReportsTheFailedUploadAndSaveAndStaysOpen() throws Exception {
		login("xiaohong");
		UserCenterEditActivity edit = Robolectric.buildActivity(UserCenterEditActivity.class).setup().get();
		// With the server stopped, both the upload and the save fail, and the failed save leaves
		// the screen open.
		server.stop();
		pickImage(edit);
		waitFor(() -> edit.tipView.getVisibility() == View.GONE);
		assertEquals("设置头像时发生错误，请检查网络连接是否开启", toast());

		edit.findViewById(R.id.title_bar_rightbtn).performClick();
		waitFor(() -> "发生错误，请重试或联系客服".equals(toast()));
		assertFalse(edit.progressDialog.isShowing());
		assertFalse(edit.isFinishing());
	}

	/**
	 * Taps the avatar and chooses the chooser's second entry, which starts an activity for a
	 * result. It then answers that request with a content URI whose registered stream is a small
	 * PNG, as a gallery pick would.
	 */
	private static void pickImage(UserCenterEditActivity edit) throws Exception {
		edit.avatarView.performClick();
		AlertDialog pick = waitFor(() -> (AlertDialog) ShadowDialog.getLatestDialog());
		shadowOf(pick).clickOnItem(1);
		Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
		Uri image = Uri.parse("content://media/external/images/1");
		shadowOf(edit.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png()));
		shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
	}

	/**
	 * Fails unless the last recorded start targets the expected screen, then builds that screen
	 * from the same intent so it receives the same extras.
	 */
	private static <T extends Activity> T opened(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static JokeListActivity jokeList() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JokeListActivity.class);
		intent.putExtra("type", 0).putExtra("productId", 1).putExtra("title", "幽默经典")
				.putExtra("category", 0).putExtra("topicId", -1);
		return Robolectric.buildActivity(JokeListActivity.class, intent).setup().get();
	}

	/**
	 * Unwraps a header adapter, then maps each row key to its cached title. It returns null while
	 * any key is "-1", so a caller waiting on it does not accept such a list.
	 */
	private static List<String> titles(ListView list) {
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			String key = (String) adapter.getItem(i);
			if ("-1".equals(key)) {
				return null;
			}
			titles.add(ContentCache.getTypedCachedContent(key).getTitle());
		}
		return titles;
	}

	/**
	 * True once the view holds a drawable that was not built from the default user icon.
	 */
	private static boolean loaded(ImageView view) {
		Drawable drawable = view.getDrawable();
		return drawable != null && shadowOf(drawable).getCreatedFromResId() != R.drawable.default_user_icon;
	}

	private static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Clears the current user and blanks its session id. As the first test shows, relaunching Main
	 * afterwards still restores the stored login.
	 */
	private static void forgetUser() {
		AppConfig.clearUser(AppConfig.getCurrentUser());
		AppConfig.getCurrentUser().setSid("");
	}

	/**
	 * Reads the current user's profile straight from the server, so tests check what was saved
	 * there rather than what a screen shows.
	 */
	private static UserDto userInfo() {
		UserInfoRequest request = new UserInfoRequest();
		request.setUserId(AppConfig.getUserId());
		return ApiServiceImpl.getInstance().send(request).getUser();
	}

	private static void sign(String signature) {
		ItemListRequest request = new ItemListRequest("saveMyUserInfo");
		request.setSignature(signature);
		ApiServiceImpl.getInstance().send(request);
	}

	private static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * Posts a hand-built multipart body with boundary b: a sid field carrying the current session,
	 * then a file part holding the PNG.
	 */
	private static void uploadAvatar() throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(Config.UPLOAD_URL).openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
		OutputStream out = conn.getOutputStream();
		out.write(("--b\r\nContent-Disposition: form-data; name=\"sid\"\r\n\r\n" + AppConfig.getSessionId()
				+ "\r\n--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\n\r\n")
				.getBytes("UTF-8"));
		out.write(png());
		out.write("\r\n--b--\r\n".getBytes("UTF-8"));
		out.close();
		// Reading the response is what makes HttpURLConnection complete the request; the reply
		// itself is discarded.
		conn.getInputStream().close();
	}
}
