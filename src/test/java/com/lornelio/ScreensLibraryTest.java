/*
 * Covers the EnjoyJoke grid path into ListViewForLoading's paged list and on to SeeDetailNews,
 * plus the image loader's two stream downloaders and its cache keys. The list test scrolls to the
 * end again and again until all items have loaded. The downloader test reads a local file, then
 * the app's apk from the server through the HTTP proxy that ServerTestCase sets.
 */
package com.lornelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.image.loader.core.download.HttpStreamDownloader;
import com.image.loader.core.download.UrlStreamDownloader;
import com.image.loader.core.model.CacheKeys;
import com.image.loader.core.model.ImageSize;
import com.image.loader.core.model.WrappedInputStream;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;

import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ScreensLibraryTest extends ServerTestCase {

	@Test
	public void enjoyJokeCellEightOpensThePagedListWhoseRowsOpenTheDetail() throws Exception {
		EnjoyJoke grid = Robolectric.buildActivity(EnjoyJoke.class).setup().get();
		// The grid is the first child of the content root, with 12 cells. Cell 8 opens the paged
		// list and finishes the grid.
		GridView cells = (GridView) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(12, cells.getCount());
		cells.performItemClick(null, 8, 8);
		Intent next = shadowOf(grid).getNextStartedActivity();
		assertEquals(ListViewForLoading.class.getName(), next.getComponent().getClassName());
		assertTrue(grid.isFinishing());

		ListViewForLoading loading = Robolectric.buildActivity(ListViewForLoading.class, next).setup().get();
		ListView list = loading.findViewById(R.id.tv);
		// The first page holds at least 10 items and raises no toast. Each row shows the item's
		// text, a space and the row's adapter position.
		waitFor(() -> loading.items.size() >= 10);
		assertNull(ShadowToast.getTextOfLatestToast());
		int first = list.getFirstVisiblePosition();
		assertEquals(loading.items.get(first).jokeContent + " " + first, rowText(list.getChildAt(0)));
		// Each pass scrolls to the end and waits for the list to grow, so a stalled load times out
		// in waitFor instead of looping forever. The loop ends at 26 items, all with different
		// text.
		while (loading.items.size() < 26) {
			int before = loading.items.size();
			scrollToEnd(list);
			waitFor(() -> loading.items.size() > before);
		}
		assertEquals(26, loading.items.stream().map(item -> item.jokeContent).distinct().count());
		// One more scroll past the last item gives the "all loaded" toast and removes the footer.
		scrollToEnd(list);
		assertEquals("数据全部加载完!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getFooterViewsCount());

		// Tapping the last visible row opens the detail screen, and its left title button finishes
		// it.
		list.getChildAt(list.getChildCount() - 1).performClick();
		Intent detail = shadowOf(loading).getNextStartedActivity();
		assertEquals(SeeDetailNews.class.getName(), detail.getComponent().getClassName());
		SeeDetailNews news = Robolectric.buildActivity(SeeDetailNews.class, detail).setup().get();
		news.findViewById(R.id.title_bar_leftbtn).performClick();
		assertTrue(news.isFinishing());
	}

	@Test
	public void streamDownloadersReadFilesThemselvesAndHttpThroughTheirClients() throws Exception {
		File file = File.createTempFile("img", ".png");
		Files.write(file.toPath(), "local image".getBytes(StandardCharsets.UTF_8));
		UrlStreamDownloader byUrl = new UrlStreamDownloader(5000, 5000);
		// The client's registry holds only the http scheme, and useSystemProperties makes it
		// honour http.proxyHost and http.proxyPort. A file URL must still come back with the
		// file's bytes from both downloaders.
		Registry<ConnectionSocketFactory> plain = RegistryBuilder.<ConnectionSocketFactory>create()
				.register("http", PlainConnectionSocketFactory.INSTANCE).build();
		HttpStreamDownloader byClient = new HttpStreamDownloader(HttpClientBuilder.create().useSystemProperties()
				.setConnectionManager(new BasicHttpClientConnectionManager(plain)).build());
		assertEquals("local image", new String(byUrl.getStream(file.toURI().toURL()).readAllBytes(),
				StandardCharsets.UTF_8));
		assertEquals("local image", new String(byClient.getStream(file.toURI().toURL()).readAllBytes(),
				StandardCharsets.UTF_8));

		// Over HTTP, UrlStreamDownloader returns a WrappedInputStream. The apk starts with 'P'
		// like any ZIP archive, is over 60000 bytes, and both downloaders must return the same
		// bytes.
		URL apk = new URL(Config.DOWNLOAD_BASE_URL + Config.APK_FILE_NAME);
		InputStream wrapped = byUrl.getStream(apk);
		assertTrue(wrapped instanceof WrappedInputStream);
		byte[] bytes = wrapped.readAllBytes();
		assertEquals('P', bytes[0]);
		assertTrue(bytes.length > 60000);
		assertArrayEquals(bytes, byClient.getStream(apk).readAllBytes());

		// createKey appends an underscore and width x height to the URL. keyComparator ignores
		// that size part, so the same image at 10x20 and 100x200 compares equal, while a different
		// URL does not.
		String small = CacheKeys.createKey("http://a.example/x_1.png", new ImageSize(10, 20));
		String large = CacheKeys.createKey("http://a.example/x_1.png", new ImageSize(100, 200));
		assertEquals("http://a.example/x_1.png_10x20", small);
		Comparator<String> byImage = CacheKeys.keyComparator();
		assertEquals(0, byImage.compare(small, large));
		assertNotEquals(0, byImage.compare(small,
				CacheKeys.createKey("http://a.example/x_2.png", new ImageSize(10, 20))));
	}

	/**
	 * Selecting the last position and idling lets the list's scroll handling ask for the next
	 * page.
	 */
	private static void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String rowText(View row) {
		return ((TextView) row.findViewById(R.id.textview)).getText().toString();
	}
}
