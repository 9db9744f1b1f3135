/*
 * Tests the font-size setting in MoreActivity, the app-update check, whether started by hand or
 * when ChooseTabActivity opens, and UpdateService's apk download and its notifications.
 * AppSettings.textSize is static and ShadowAlertDialog keeps the latest dialog, so both are reset
 * before each test. server.setVersion decides what version the check finds. Checks run on
 * VersionCheckThread and answer on the UI thread, which is why checksDone waits for those threads
 * before asserting that no dialog appeared.
 */
package com.lornelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.service.UpdateService;
import com.lornelio.view.JokeContentActivity;
import com.lornelio.view.MoreActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SettingsUpdateTest extends ServerTestCase {

	@Before
	public void resetSettings() {
		// Starts each test from the medium size, since a size chosen in one test would otherwise
		// carry into the next.
		AppSettings.textSize = AppSettings.SIZE_MEDIUM;
		ShadowAlertDialog.reset();
	}

	@Test
	public void fontSizeChoiceIsSavedShownAndSizesJokeText() throws Exception {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		ListView list = more.findViewById(R.id.more_list);
		// This class's own row helper reads the visible child's title text, not an adapter view.
		assertEquals("当前字体大小:中号", row(list, 0));
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Item 2 in the size dialog is the large size. It is stored both in the static field and
		// in the "setting" preferences under "textSize", and the list label updates after a wait.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);

		assertEquals(AppSettings.SIZE_LARGE, AppSettings.textSize);
		assertEquals(AppSettings.SIZE_LARGE, more.getSharedPreferences("setting", Context.MODE_PRIVATE)
				.getInt("textSize", 0));
		waitFor(() -> row(list, 0).equals("当前字体大小:大号"));

		// Text sizes are set in sp, so the expected pixel size is SIZE_LARGE times scaledDensity,
		// which at a scaledDensity of 1 is SIZE_LARGE itself.
		float large = AppSettings.SIZE_LARGE * more.getResources().getDisplayMetrics().scaledDensity;
		Intent jokes = new Intent().putExtra("type", 0).putExtra("productId", 1).putExtra("title", "笑话")
				.putExtra("topicId", -1);
		JokeListActivity lists = Robolectric.buildActivity(JokeListActivity.class, jokes).setup().get();
		ListView rows = lists.findViewById(R.id.joke_list1);
		// Waits for the second visible row to have joke text, then returns that TextView so its
		// size can be checked.
		TextView row = waitFor(() -> rows.getChildCount() > 1
				&& ((TextView) rows.getChildAt(1).findViewById(R.id.joke_content)).length() > 0
				? (TextView) rows.getChildAt(1).findViewById(R.id.joke_content) : null);
		assertEquals(large, row.getTextSize(), 0.01);

		Intent page = new Intent().putExtra("productId", 1).putExtra("storyId", 1);
		JokeContentActivity joke = Robolectric.buildActivity(JokeContentActivity.class, page).setup().get();
		ListView comments = joke.findViewById(R.id.joke_comment_list);
		// The joke page's header child 0 is the joke text, and it must use the same large size.
		TextView jokeText = (TextView) ((ViewGroup) comments.getAdapter().getView(0, null, comments)).getChildAt(0);
		assertEquals(large, jokeText.getTextSize(), 0.01);
	}

	@Test
	public void updateByHandDownloadsTheApkAndStartsTheInstall() throws Exception {
		// Version "2" with name "2.0.0" makes the hand-started check offer an update. Accepting it
		// shows a ProgressDialog and ends with an ACTION_VIEW install intent for the apk on
		// external storage.
		server.setVersion("2", "2.0.0");
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		ListView list = more.findViewById(R.id.more_list);
		list.performItemClick(list.getChildAt(1), 1, 1);
		AlertDialog dialog = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("发现新版本:2.0.0, 是否更新?", shadowOf(dialog).getMessage().toString());
		assertEquals("暂不更新", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		ProgressDialog progress = waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
				? (ProgressDialog) ShadowDialog.getLatestDialog() : null);
		Intent install = waitFor(() -> shadowOf(more).getNextStartedActivity());
		File apk = new File(Environment.getExternalStorageDirectory(), "EnjoyJoke_updates.apk");
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Once the progress dialog closes, its maximum must equal the downloaded file's length,
		// and its progress must equal that maximum.
		waitFor(() -> !progress.isShowing());
		assertTrue(apk.length() > 60000);
		assertEquals(apk.length(), progress.getMax());
		assertEquals(progress.getMax(), progress.getProgress());
	}

	@Test
	public void updateDialogsFollowVersionAndHowTheCheckStarted() throws Exception {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// A check started with true reports that the app is up to date in a dialog, but only after
		// the background thread answers.
		new CheckAppUpdate(more, true);
		// the check asks the server off the UI thread, so the dialog comes later
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(shadowOf(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog())).getMessage().toString()
				.endsWith("已是最新版,无需更新!"));

		ShadowAlertDialog.reset();
		// A check started with false, and a check started with true while the server reports
		// version "x", both end with no dialog.
		new CheckAppUpdate(more, false);
		checksDone();
		server.setVersion("x", "2.0.0");
		new CheckAppUpdate(more, true);
		checksDone();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Opening ChooseTabActivity runs a check, which shows the new-version dialog. Opening a
		// second one, after a reset, shows none.
		server.setVersion("2", "2.0.0");
		Robolectric.buildActivity(ChooseTabActivity.class).setup();
		assertTrue(shadowOf(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog())).getMessage().toString()
				.startsWith("发现新版本:2.0.0"));
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(ChooseTabActivity.class).setup();
		checksDone();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void updateServiceDownloadsIntoItsFolderAndOffersTheInstall() throws Exception {
		// The service saves to app/download/EnjoyJoke.apk on external storage. When it finishes,
		// the notification's intent opens that file for install, and the service stops itself.
		File apk = new File(Environment.getExternalStorageDirectory(), "app/download/EnjoyJoke.apk");
		UpdateService service = startService(Config.DOWNLOAD_BASE_URL + Config.APK_FILE_NAME);
		waitFor(() -> opens(latest()) != null && Intent.ACTION_VIEW.equals(opens(latest()).getAction()));
		assertEquals("下载完成,点击安装。", shadowOf(latest()).getContentText().toString());
		assertTrue(shadowOf(service).isStoppedBySelf());
		Intent install = opens(latest());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertTrue(apk.length() > 60000);
	}

	@Test
	public void updateServiceWithAMissingFileEndsInItsErrorPath() throws Exception {
		File apk = new File(Environment.getExternalStorageDirectory(), "app/download/EnjoyJoke.apk");
		// When the URL is missing on the server, the notification opens Main with the failure
		// text. The service still stops itself and leaves an empty file at the target path.
		UpdateService service = startService(Config.DOWNLOAD_BASE_URL + "Missing.apk");
		Intent open = waitFor(() -> opens(latest()));
		assertEquals(Main.class.getName(), open.getComponent().getClassName());
		assertEquals("下载失败。", shadowOf(latest()).getContentText().toString());
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertTrue(apk.exists());
		assertEquals(0, apk.length());
	}

	/** Starts the download as the system does, which redelivers the intent if it kills the service. */
	private static UpdateService startService(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class)
				.putExtra("titleId", R.string.app_name).putExtra("downloadUrl", url);
		// The service is created by Robolectric and onStartCommand is called directly, so the
		// return value can be checked to be START_REDELIVER_INTENT.
		UpdateService service = Robolectric.buildService(UpdateService.class, intent).create().get();
		assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(intent, 0, 1));
		return service;
	}

	/** Waits until every update check has answered on the UI thread. */
	private static void checksDone() throws Exception {
		// Polls until no VersionCheckThread is alive, then idles once so the results they posted
		// to the UI thread have run.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(VersionCheckThread.class::isInstance));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Notification latest() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The tests read the notification posted under id 0, which is null until the service has
		// posted one.
		return shadowOf(manager).getNotification(0);
	}

	private static Intent opens(Notification n) {
		// Gives null while there is no notification or no content intent, so waitFor keeps
		// polling.
		return n == null || n.contentIntent == null ? null : shadowOf(n.contentIntent).getSavedIntent();
	}

	private static String row(ListView list, int position) {
		return ((TextView) list.getChildAt(position).findViewById(R.id.more_title)).getText().toString();
	}
}
