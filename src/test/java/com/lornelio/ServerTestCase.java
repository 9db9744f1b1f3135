/*
 * Base class for the Robolectric tests. Before each test it starts a server on a free port and
 * points the JVM's HTTP proxy at it, so the app's plain HTTP calls reach it. It also grants the
 * phone-state permission, mounts external storage and leaves no user logged in. login and waitFor
 * are the shared helpers: login changes the current user directly, and waitFor is how every test
 * waits for work posted to the main looper.
 */
package com.lornelio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;

import com.lornelio.api.content.ApiServiceImpl;
import com.lornelio.api.content.AppConfig;
import com.lornelio.api.content.UserInfoRequest;
import com.lornelio.api.model.UserDto;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stub.StubServer;

/**
 * Runs the app under Robolectric against a fresh stand-in server, reached as the JVM's HTTP proxy,
 * with a logged-out user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server pick a free port, read back with getPort for the proxy setting.
		server = StubServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_PHONE_STATE);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Clears the user that AppConfig keeps between tests, so each test starts logged out.
		AppConfig.clearUser(AppConfig.getCurrentUser());
		AppConfig.getCurrentUser().setSid("");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Logs a seed user in (password 123456) as the login panel does, without its screen. */
	protected static UserDto login(String name) {
		UserInfoRequest request = new UserInfoRequest();
		request.setEmail(name + "@jokes.example");
		request.setPassword("123456");
		// The login request runs on the test thread, and the returned user is stored the way the
		// app stores it, so screens built afterwards see it.
		AppConfig.saveUser(ApiServiceImpl.getInstance().send(request).getUser(),
				RuntimeEnvironment.getApplication());
		return AppConfig.getCurrentUser();
	}

	/** Runs the main looper until the value is non-null and not false; fails after 10 s. */
	protected static <T> T waitFor(Callable<T> value) throws Exception {
		// 500 rounds with a 20 ms sleep make the 10 s limit. The main looper idles before each
		// check so posted callbacks run. Any result other than null or Boolean.FALSE is returned,
		// so callers can wait for an object and use it.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T result = value.call();
			if (result != null && !Boolean.FALSE.equals(result)) {
				return result;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting");
	}
}
