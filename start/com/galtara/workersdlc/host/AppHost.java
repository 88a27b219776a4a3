/*
 * Helpers that drive the app under Robolectric the way a user would. startServer points the app's
 * static server URLs at a fresh StubServer, and run advances real time and the main looper
 * together. next and follow turn started intents into live activities, and login and openProfile
 * chain them to reach logged-in screens. await polls a condition through run, and post sends setup
 * data to the server directly. The server field is shared by every caller, so startServer must run
 * before login, post or records.
 */
package com.galtara.workersdlc.host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMChatConfig;
import com.galtara.workersdlc.LoginActivity;
import com.galtara.workersdlc.MyApplication;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.UserInfoActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Runs the app on its host, Robolectric, against the replacement server: the start and the job tests use it.
 */
public class AppHost {
	/**
	 * The current server; each startServer call stops it and replaces it.
	 */
	public static StubServer server;

	/** Starts a new replacement server on a free loopback port and points the app's server URLs and the IM stand-in's at it. */
	public static StubServer startServer() throws Exception {
		// Stopping the previous server lets each test start with empty records.
		if (server != null) {
			server.stop();
		}
		server = StubServer.start(0);
		String base = "http://127.0.0.1:" + server.port() + "/";
		// These are static fields, so they must be set before the app builds any request, which
		// means before login.
		MyApplication.workerServerUrl = base + "linkage-worker/";
		MyApplication.fileServerUrl = base;
		EMChatConfig.serverUrl = base + "im/";
		return server;
	}

	/** Lets the app run for about ms: the main looper and the device clock go on while background calls finish. */
	public static void run(long ms) {
		// Steps of 20 ms: sleeping gives background threads time, and idling moves the looper's
		// clock. ms rounds up to whole steps, so run(50) takes three steps, 60 ms.
		for (long t = 0; t < ms; t += 20) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Opens the activity that the app started last, as the system would; null when none was started. */
	public static Activity next() throws ClassNotFoundException {
		// getNextStartedActivity takes the intent off the queue, so each started intent is seen
		// once. Intents with no component, such as dial or view, are dropped here and give null.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the new activity through create, start and resume before it is returned.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Runs the app from the given activity for up to ms, following each activity it starts; returns the one it lands on. */
	public static Activity follow(Activity from, long ms) throws ClassNotFoundException {
		Activity current = from;
		// Keeps polling for the whole ms even after a new activity appears, so a screen that
		// starts another moves current on again; 3000 ms gives 30 passes.
		for (long t = 0; t < ms; t += 100) {
			run(100);
			Activity started = next();
			if (started != null) {
				current = started;
			}
		}
		return current;
	}

	/** Logs in through LoginActivity's form, as a user would; returns the screen it lands on (MainActivity on success). */
	public static Activity login(String phone, String password) throws ClassNotFoundException {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.at_login_username_edt)).setText(phone);
		((EditText) login.findViewById(R.id.at_login_pwd_edt)).setText(password);
		login.findViewById(R.id.at_login_commit_txt).performClick();
		return follow(login, 3000);
	}

	/** Logs worker 13800000001 in and opens the profile from the left menu's avatar, as a user would. */
	public static Activity openProfile() throws ClassNotFoundException {
		Activity main = login("13800000001", "123456");
		run(1000);
		// Drains every intent started so far, so the follow below sees only what the avatar tap
		// starts.
		while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
		}
		main.findViewById(R.id.af_left_userphoto_img).performClick();
		Activity ui = follow(main, 1500);
		assertEquals(UserInfoActivity.class, ui.getClass());
		return ui;
	}

	/** Lets the app run until done holds, for up to about 10 s; returns either way, without asserting. */
	public static void await(BooleanSupplier done) {
		// At most 200 passes, and each run(50) advances 60 ms, so the wait ends after about 12 s
		// even if done never holds.
		for (int t = 0; t < 10000 && !done.getAsBoolean(); t += 50) {
			run(50);
		}
	}

	/** Lets the app run until actual gives expected, for up to about 10 s; then asserts that it does. */
	public static <T> void await(T expected, Supplier<T> actual) {
		await(() -> expected.equals(actual.get()));
		// Reads actual once more, so a timeout fails with both values shown.
		assertEquals(expected, actual.get());
	}

	/** The text of the TextView with this id under root. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The text of the TextView with this id on the activity's screen. */
	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The text of the TextView with this id in the dialog. */
	public static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** Taps a button that asks for confirmation, checks the question and confirms, as a user would. */
	public static void confirm(Activity a, int button, String question) {
		a.findViewById(button).performClick();
		run(300);
		Dialog d = ShadowDialog.getLatestDialog();
		// The question is read from the hint of the dialog's text view, not from its text.
		assertEquals(question, ((TextView) d.findViewById(R.id.at_dialog_context_txt)).getHint().toString());
		d.findViewById(R.id.at_dialog_ok_txt).performClick();
		run(300);
	}

	/** Presses and releases the back key on the dialog, as a user would. */
	public static void back(Dialog d) {
		// Both down and up are sent, since a dialog acts on the back key when it is released.
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(100);
	}

	/** Posts the names and values kv as a URL-encoded form to the replacement server's path ("admin/...", "im/..."); returns the answer. */
	public static String post(String path, String... kv) throws Exception {
		StringBuilder form = new StringBuilder();
		// kv holds name and value pairs in turn; only the values are URL-encoded, as UTF-8.
		for (int i = 0; i < kv.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		// getInputStream sends the request and throws on an error status, so a failed post
		// surfaces as an exception.
		c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
