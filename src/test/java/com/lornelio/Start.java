/*
 * Drives the app's launch path under Robolectric and writes each screen it reaches to a PNG.
 * Robolectric only records the intents an activity starts, so each next screen is built by hand,
 * from the recorded intent or from the intent the tab host registered.
 */
package com.lornelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not a test: run it with mvn test -Dtest=Start). Robolectric launches Main against
 * the stand-in server; once the splash passes, the tab screen it reaches is saved as
 * target/start.png and its home tab, started with the tab's intent, as target/start-home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ServerTestCase {

	@Test
	public void start() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Intent next = waitFor(() -> shadowOf(main).getNextStartedActivity());
		ChooseTabActivity tabs = Robolectric.buildActivity(ChooseTabActivity.class, next).setup().get();
		save(tabs, "target/start.png");

		Intent homeIntent = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("tab1")).getContentAsIntent();
		NewChooseActivity home = Robolectric.buildActivity(NewChooseActivity.class, homeIntent).setup().get();
		// Waits until the first product list has rows, so the home screenshot shows loaded content
		// rather than an empty list.
		waitFor(() -> home.products.get(0).getCount() > 0);
		save(home, "target/start-home.png");
	}

	private static void save(Activity activity, String file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// After setup() the decor view already has its laid-out size, and native graphics mode
		// makes draw() put real pixels into the bitmap.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("saved " + file);
	}
}
