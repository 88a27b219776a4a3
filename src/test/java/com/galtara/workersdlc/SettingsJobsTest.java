/*
 * Drives the settings screen through the real app under Robolectric against a stub server that
 * each test gets fresh. Each test logs in through AppHost and reaches the settings activity from
 * the profile. It then taps rows and checks the screens, intents, dialogs and toasts that follow.
 * openFeedback builds on openSettings, so every test starts from the same logged-in path.
 * opinions() reads back what the current server stored, and the locale test restores the JVM
 * default in finally.
 */
package com.galtara.workersdlc;

import static com.galtara.workersdlc.host.AppHost.await;
import static com.galtara.workersdlc.host.AppHost.post;
import static com.galtara.workersdlc.host.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.galtara.workersdlc.host.AppHost;
import com.tallebex.util.FileUtil;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the settings screen: version and cache, the help, agreement and wage pages, the hotline, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	/**
	 * Runs before every test, so each one gets a new server with no stored opinions and no posted
	 * versions.
	 */
	@Before
	public void setUp() throws Exception {
		AppHost.startServer();
	}

	@Test
	public void settingsShowVersionClearCacheAndOpenPages() throws Exception {
		// 3 << 20 is 3,145,728 bytes, three MiB, so the cache size line should read 3.something
		// before clearing.
		File cached = new File(FileUtil.getPictureDir(), "cached.jpg");
		Files.write(cached.toPath(), new byte[3 << 20]);
		Activity set = openSettings();
		assertEquals("当前版本  1.0", text(set, R.id.at_set_version_txt));
		String before = text(set, R.id.at_set_chach_txt);
		assertTrue(before, before.startsWith("3."));

		// With no newer version posted, checking for updates must open no dialog; the count taken
		// first is compared again after 1.5 s of app time.
		int shown = ShadowDialog.getShownDialogs().size();
		set.findViewById(R.id.at_set_checknew_Linear).performClick();
		AppHost.run(1500);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());

		// Cleared so that the await below waits for the toast this clear produces, not an earlier
		// one.
		ShadowToast.reset();
		set.findViewById(R.id.at_set_cleancha_Linear).performClick();
		// The latest dialog is the clear-cache confirmation, and its OK button starts the clear.
		ShadowDialog.getLatestDialog().findViewById(R.id.at_dialog_ok_txt).performClick();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
		// The clear removes the files but leaves the picture directory itself in place.
		assertTrue(!cached.exists() && new File(FileUtil.getPictureDir()).isDirectory());
		assertNotEquals(before, text(set, R.id.at_set_chach_txt));

		// rows, titles and pages are parallel arrays: index i pairs a settings row with the title
		// of the web screen and the path under workerServerUrl that the screen must load.
		int[] rows = {R.id.at_set_problem_Linear, R.id.at_set_agreement_Linear, R.id.at_set_money_Linear};
		String[] titles = {"常见问题", "用户协议", "工费协议"};
		String[] pages = {"app/commonProblem.jsp", "app/userAgreement.jsp", "app/wageAgreement.jsp"};
		for (int i = 0; i < rows.length; i++) {
			set.findViewById(rows[i]).performClick();
			// next() builds the activity the row started, which here is the web screen.
			Activity web = AppHost.next();
			assertEquals(titles[i], text(web, R.id.az_title_include_txt));
			String url = shadowOf((WebView) web.findViewById(R.id.at_web_webview)).getLastLoadedUrl();
			assertEquals(MyApplication.workerServerUrl + pages[i], url);
			// Also checks that the loaded page really exists on the stub server.
			assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
			WebView view = web.findViewById(R.id.at_web_webview); // a link off the app's server goes to the browser
			// Calls the WebView's client directly, as a link tap would: the WebView must keep its
			// URL, and the app must start an activity that views the outside link.
			shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://example.com/x");
			assertEquals(url, shadowOf(view).getLastLoadedUrl());
			assertEquals("http://example.com/x", shadowOf(set.getApplication()).getNextStartedActivity().getDataString());
		}
		set.findViewById(R.id.at_set_phone_Linear).performClick();
		// The hotline row starts a dial intent, not a call, carrying the number the screen shows.
		Intent dial = shadowOf(set.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + text(set, R.id.at_set_service_phone_txt), dial.getDataString());
	}

	@Test
	public void cacheSizeShowsUnderALocaleWithADecimalComma() throws Exception {
		// The default locale is JVM-wide, so the old one is saved here and restored in finally for
		// later tests.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			Files.write(new File(FileUtil.getPictureDir(), "cached.jpg").toPath(), new byte[3 << 20]);
			String size = text(openSettings(), R.id.at_set_chach_txt);
			// Under Germany's decimal comma the size must still start with "3." and end with M, so
			// the test requires a point here, not the locale's comma.
			assertTrue(size, size.startsWith("3.") && size.endsWith("M"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void newerVersionOffersTheUpdate() throws Exception {
		// Registers a version with id 2 on the server before settings opens, so the check finds a
		// newer one.
		post("admin/version", "id", "2", "note", "修复", "path", "app/download/worker2.apk");
		Activity set = openSettings();
		int shown = ShadowDialog.getShownDialogs().size();
		set.findViewById(R.id.at_set_checknew_Linear).performClick();
		await(() -> ShadowDialog.getShownDialogs().size() > shown);
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(update.isShowing());
		// The back key dismisses the update offer, and the second check must show the same Dialog
		// object again.
		AppHost.back(update);
		assertFalse(update.isShowing());
		set.findViewById(R.id.at_set_checknew_Linear).performClick();
		await(update::isShowing);
		assertEquals("更新", text(update, R.id.at_dialog_ok_txt));
		// Tapping update opens the download path in a view intent and finishes the settings
		// screen.
		update.findViewById(R.id.at_dialog_ok_txt).performClick();
		Intent view = shadowOf(set.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(MyApplication.workerServerUrl + "app/download/worker2.apk", view.getDataString());
		assertTrue(set.isFinishing());
	}

	@Test
	public void feedbackIsSentAndStored() throws Exception {
		Activity feedback = openFeedback();
		// The phone field starts filled with the logged-in worker's number.
		assertEquals("13800000001", ((EditText) feedback.findViewById(R.id.at_feedback_phone_edt)).getText().toString());
		((EditText) feedback.findViewById(R.id.at_feedback_content_edt)).setText("希望增加夜间模式");
		feedback.findViewById(R.id.at_feedback_commit_txt).performClick();
		// The screen finishes on success, and the extra 100 ms lets the success toast show.
		await(feedback::isFinishing);
		AppHost.run(100);
		assertEquals("意见建议提交成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
		List<JSONObject> opinions = opinions();
		assertEquals(1, opinions.size());
		assertEquals("希望增加夜间模式", opinions.get(0).getString("content"));
		assertEquals("13800000001", opinions.get(0).getString("mobile"));
	}

	@Test
	public void feedbackNeedsContentButNoPhone() throws Exception {
		Activity feedback = openFeedback();
		// Submitting with empty content only shows a toast: nothing reaches the server and the
		// screen stays open.
		feedback.findViewById(R.id.at_feedback_commit_txt).performClick();
		AppHost.run(1000);
		assertEquals("请填写意见内容", ShadowToast.getTextOfLatestToast());
		assertTrue(opinions().isEmpty());
		assertTrue(!feedback.isFinishing());
		((EditText) feedback.findViewById(R.id.at_feedback_phone_edt)).setText("");
		((EditText) feedback.findViewById(R.id.at_feedback_content_edt)).setText("好用");
		// An empty phone is accepted, and the server stores mobile as an empty string.
		feedback.findViewById(R.id.at_feedback_commit_txt).performClick();
		await(feedback::isFinishing);
		assertEquals("", opinions().get(0).getString("mobile"));
	}

	/** Logs in, opens the profile from the left menu's avatar, then its settings icon. */
	private static Activity openSettings() throws Exception {
		Activity profile = AppHost.openProfile();
		profile.findViewById(R.id.az_title_include_set_img).performClick();
		Activity set = AppHost.next();
		assertEquals(SetActivity.class, set.getClass());
		// Checks that opening settings started no further activity.
		assertNull(AppHost.next());
		return set;
	}

	private static Activity openFeedback() throws Exception {
		Activity set = openSettings();
		// Returns the feedback screen that the feedback row starts.
		set.findViewById(R.id.at_set_feedback_Linear).performClick();
		return AppHost.next();
	}

	/** The opinions the replacement server has stored. */
	private static List<JSONObject> opinions() throws Exception {
		// Read from the server that setUp started, so only this test's submissions appear.
		return AppHost.server.records("opinions");
	}
}
