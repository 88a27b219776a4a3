/*
 * Exercises the main shell after login: the left menu's worker details and tab switching, the
 * unread count, limits on unverified workers, link handling in the web tab, reading and deleting
 * system messages, client comments, and income with its detail. setUp zeroes
 * MyApplication.unreadBase, a static count that otherwise survives between tests. page finds the
 * one visible child of the center frame, which is how tests tell which tab shows. openTab reaches
 * a tab the way a user would. drainStarted empties the started-activity queue so the next intent
 * read belongs to the step under test. message reads a server record back.
 */
package com.galtara.workersdlc;

import static com.galtara.workersdlc.host.AppHost.await;
import static com.galtara.workersdlc.host.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galtara.workersdlc.host.AppHost;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the main shell: the left menu, messages, client comments, income and the web tab. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuJobsTest {

	@Before
	public void setUp() throws Exception {
		AppHost.startServer();
		// Reset so the counts of 2 and 1 asserted below come only from the current test.
		MyApplication.unreadBase = 0;
	}

	@Test
	public void leftMenuShowsTheWorkerAndOpensEachTab() throws Exception {
		// A verified worker; the run gives the menu time to fill, and the work types arrive joined
		// with a comma.
		Activity main = AppHost.login("13800000001", "123456");
		AppHost.run(1000);
		assertEquals("张师傅", text(main, R.id.af_left_username_txt));
		assertEquals("(已认证)", text(main, R.id.af_left_user_state_txt));
		assertEquals("水电工,泥工", text(main, R.id.af_left_userwork_txt));
		assertEquals("400-800-1234", text(main, R.id.at_left_phone_service_txt));
		assertEquals(View.VISIBLE, page(main).findViewById(R.id.az_title_left_txt).getVisibility());

		// Opening the menu refreshes the unread count, which is two for this worker and shows the
		// menu's count marker.
		page(main).findViewById(R.id.af_center_title_left_img).performClick();
		await(() -> MyApplication.unreadBase == 2);
		assertEquals(2, MyApplication.unreadBase);
		assertEquals(View.VISIBLE, main.findViewById(R.id.af_left_msg_count_img).getVisibility());

		// items and pages are paired by index: each menu click must put a page holding the
		// matching view in the center, with 700 ms allowed per switch.
		int[] items = {R.id.af_left_project_frame, R.id.af_left_finish_project_frame, R.id.af_left_msg_frame,
				R.id.af_left_comment_frame, R.id.af_left_income_frame, R.id.af_left_nonstandard_frame,
				R.id.af_left_problem_frame, R.id.af_left_newproject_frame};
		int[] pages = {R.id.at_project_list, R.id.at_finish_project_list, R.id.at_msg_viewpager, R.id.af_comment_list,
				R.id.af_income_list, R.id.at_nostand_list, R.id.at_web_webview, R.id.af_new_project_choose_linear};
		for (int i = 0; i < items.length; i++) {
			main.findViewById(items[i]).performClick();
			AppHost.run(700);
			assertNotNull(page(main).findViewById(pages[i]));
		}
		// Cleared first so the chooser is the next started intent; the inner intent is expected as
		// text/plain because no picture is attached.
		drainStarted(main);
		main.findViewById(R.id.af_left_share_frame).performClick();
		Intent share = shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals("工人版app是个能赚大钱的app", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("text/plain", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType()); // the picture is not there
		main.findViewById(R.id.at_left_phone_service_txt).performClick();
		assertEquals("tel:400-800-1234", shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
		main.findViewById(R.id.af_left_userphoto_img).performClick();
		assertEquals(UserInfoActivity.class.getName(), shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());

		// Two back presses in a row: the first leaves its toast as the latest, the second starts a
		// HOME-category intent.
		main.onBackPressed();
		main.onBackPressed();
		AppHost.run(100);
		assertEquals("连续按两次退出", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(main.getApplication()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void unreadSystemMessagesShowRightAfterLogin() throws Exception {
		// Seeds a verified worker with one unread system message; after login the count shows
		// without opening the menu, and unreadBase is 1.
		String id = new JSONObject(AppHost.post("admin/add/workers", "json", "{\"phone\":\"13800000009\",\"password\":\"123456\",\"status\":1}")).getString("id");
		AppHost.post("admin/add/messages", "json", "{\"worker\":" + id + ",\"title\":\"系统公告\",\"context\":\"停水通知\",\"type\":0,\"status\":0,\"isdelete\":1}");
		Activity main = AppHost.login("13800000009", "123456");
		await(View.VISIBLE, () -> main.findViewById(R.id.af_left_msg_count_img).getVisibility());
		assertEquals(1, MyApplication.unreadBase);
		assertEquals(View.VISIBLE, page(main).findViewById(R.id.az_title_left_txt).getVisibility());
	}

	@Test
	public void unverifiedWorkerStartsOnTheWelcomePageAndTheProblemPage() throws Exception {
		// An unverified worker starts on the web tab at the login-success page; the problem item
		// then loads its page into the same WebView.
		Activity main = AppHost.login("13800000002", "123456");
		AppHost.run(1000);
		assertNotNull(page(main).findViewById(R.id.at_web_webview));
		WebView web = page(main).findViewById(R.id.at_web_webview);
		assertEquals(MyApplication.workerServerUrl + "app/androidLoginSuccess.jsp", shadowOf(web).getLastLoadedUrl());
		assertEquals("欢迎来到示例平台", text(page(main), R.id.az_title_include_txt));
		main.findViewById(R.id.af_left_problem_frame).performClick();
		AppHost.run(700);
		assertEquals(MyApplication.workerServerUrl + "app/commonProblem.jsp", shadowOf(web).getLastLoadedUrl());
		assertEquals("常见问题", text(page(main), R.id.az_title_include_txt));

		// a link off the app's server goes to the browser, not into the page that carries the app's bridge
		drainStarted(main);
		// The client is called directly: an outside URL leaves the last loaded URL unchanged and
		// starts a VIEW intent instead, while a server URL is loaded in place.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.com/x");
		assertEquals(MyApplication.workerServerUrl + "app/commonProblem.jsp", shadowOf(web).getLastLoadedUrl());
		Intent browser = shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://example.com/x", browser.getDataString());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, MyApplication.workerServerUrl + "app/androidLoginSuccess.jsp");
		assertEquals(MyApplication.workerServerUrl + "app/androidLoginSuccess.jsp", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void aTabSwitchedAfterTheScreenSavedItsStateIsShownOnReturn() throws Exception {
		AppHost.login("13800000001", "123456");
		// The state is saved and the screen stopped before income is clicked, so the tab change
		// made after saving must still show once the screen resumes.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		AppHost.run(1000);
		c.pause().saveInstanceState(new Bundle()).stop();
		c.get().findViewById(R.id.af_left_income_frame).performClick();
		c.start().resume();
		AppHost.run(700);
		assertNotNull(page(c.get()).findViewById(R.id.af_income_list));
	}

	@Test
	public void unverifiedWorkerIsStoppedAtEveryOtherItem() throws Exception {
		// An unverified worker gets the same toast for each restricted item and stays on the web
		// tab; resetting toasts per item keeps an earlier toast from passing.
		Activity main = AppHost.login("13800000002", "123456");
		AppHost.run(1000);
		assertEquals("(未认证)", text(main, R.id.af_left_user_state_txt));
		drainStarted(main);
		for (int id : new int[]{R.id.af_left_newproject_frame, R.id.af_left_msg_frame, R.id.af_left_income_frame,
				R.id.at_left_getnewp_txt}) {
			ShadowToast.reset();
			main.findViewById(id).performClick();
			AppHost.run(100);
			assertEquals("未认证用户暂时无法使用此功能，详情请咨询客服！", ShadowToast.getTextOfLatestToast());
			assertNotNull(page(main).findViewById(R.id.at_web_webview));
		}
		// None of the restricted items started an activity, while the service phone and the photo
		// still work.
		assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
		main.findViewById(R.id.at_findpwd_service_phone_linear).performClick();
		assertEquals("tel:400-800-1234", shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
		main.findViewById(R.id.af_left_userphoto_img).performClick();
		assertEquals(UserInfoActivity.class.getName(), shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void systemMessagesAreReadAndDeleted() throws Exception {
		// The message tab opens on page 1 with three system rows; reading the unread second row
		// opens project 201, hides its marker and sets the server status to 2.
		Activity main = openTab("13800000001", R.id.af_left_msg_frame);
		ViewGroup list = main.findViewById(R.id.ap_msg_listview_layout_list);
		await(() -> list.getChildCount() == 3);
		assertEquals(1, ((ViewPager) main.findViewById(R.id.at_msg_viewpager)).getCurrentItem());
		assertEquals(3, list.getChildCount());
		View row = list.getChildAt(1);
		assertEquals("闭水试验提醒", text(row, R.id.ai_msg_sys_item_title_txt));
		assertEquals(View.VISIBLE, row.findViewById(R.id.ai_msg_sys_item_state_img).getVisibility());
		drainStarted(main);
		row.performClick();
		await(() -> list.getChildAt(1).findViewById(R.id.ai_msg_sys_item_state_img).getVisibility() == View.GONE);
		Intent detail = shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals("201", detail.getStringExtra("projectId"));
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.ai_msg_sys_item_state_img).getVisibility());
		assertEquals(2, message("3").getInt("status"));

		// With one message now read, reopening the menu recounts unread as 1.
		main.findViewById(R.id.af_center_title_left_img).performClick();
		await(() -> MyApplication.unreadBase == 1);
		assertEquals(1, MyApplication.unreadBase);
		main.findViewById(R.id.af_left_msg_frame).performClick();
		AppHost.run(700);

		// Edit mode plus select-all turns the label to deselect-all; the confirmed delete empties
		// the list, marks all three deleted on the server and restores the edit title.
		main.findViewById(R.id.az_title_right_txt).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.af_msg_edt_frame).getVisibility());
		main.findViewById(R.id.af_msg_choose_txt).performClick();
		assertEquals("全不选", text(main, R.id.af_msg_choose_txt));
		main.findViewById(R.id.af_msg_delete_frame).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.at_dialog_ok_txt).performClick();
		await(() -> list.getChildCount() == 0);
		assertEquals(0, list.getChildCount());
		assertEquals("编辑", text(main, R.id.az_title_right_txt));
		for (String id : new String[]{"1", "2", "3"}) assertTrue(message(id).optBoolean("deleted"));
	}

	@Test
	public void messageEditModeSelectsInsteadOfReadingAndNeedsASelection() throws Exception {
		Activity main = openTab("13800000001", R.id.af_left_msg_frame);
		ViewGroup list = main.findViewById(R.id.ap_msg_listview_layout_list);
		await(() -> list.getChildCount() == 3);
		// In edit mode a delete with nothing selected only warns and keeps all rows.
		main.findViewById(R.id.az_title_right_txt).performClick();
		assertEquals("取消", text(main, R.id.az_title_right_txt));
		assertEquals(View.VISIBLE, main.findViewById(R.id.af_msg_edt_frame).getVisibility());
		main.findViewById(R.id.af_msg_delete_frame).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.at_dialog_ok_txt).performClick();
		AppHost.run(700);
		assertEquals("没有选中的消息", ShadowToast.getTextOfLatestToast());
		assertEquals(3, list.getChildCount());

		// A tap now selects the row instead of reading it, so the server status stays 0, and only
		// message 1 is deleted.
		list.getChildAt(0).performClick();
		AppHost.run(700);
		assertTrue(list.getChildAt(0).findViewById(R.id.ai_msg_sys_choose_img).isSelected());
		assertEquals(0, message("1").getInt("status"));
		main.findViewById(R.id.af_msg_delete_frame).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.at_dialog_ok_txt).performClick();
		await(() -> list.getChildCount() == 2);
		assertEquals(2, list.getChildCount());
		assertTrue(message("1").optBoolean("deleted"));
		assertFalse(message("3").optBoolean("deleted"));
	}

	@Test
	public void clientCommentsShowWithTheirRepliesAndOpenTheProject() throws Exception {
		// Two comments: only the first has a reply, so the second hides its reply block; the house
		// text opens project 301 as completed, with 0 as the fallback if the extra were absent.
		Activity main = openTab("13800000001", R.id.af_left_comment_frame);
		ViewGroup list = main.findViewById(R.id.af_comment_list);
		await(() -> list.getChildCount() == 2);
		assertEquals(2, list.getChildCount());
		View first = list.getChildAt(0), second = list.getChildAt(1);
		assertEquals("李先生", text(first, R.id.ai_comment_item_name_txt));
		assertEquals("水电布线规范，师傅很专业。", text(first, R.id.ai_comment_item_content_txt));
		assertEquals("水电工", text(first, R.id.ai_comment_item_work_txt));
		assertEquals("感谢您的认可！", text(first, R.id.av_judge_item_desc_txt));
		assertEquals(View.VISIBLE, first.findViewById(R.id.ai_comment_item_add_linear).getVisibility());
		assertEquals(View.GONE, second.findViewById(R.id.ai_comment_item_add_linear).getVisibility());
		drainStarted(main);
		first.findViewById(R.id.ai_comment_item_house_txt).performClick();
		Intent detail = shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals("301", detail.getStringExtra("projectId"));
		assertEquals(ProjectDetailActivity.STATUS_COMPLETED, detail.getIntExtra(ProjectDetailActivity.EXTRA_START_KEY, 0));
	}

	@Test
	public void incomeRowOpensItsDetail() throws Exception {
		// Two income rows; a row opens IncomeDetailActivity, whose fields fill after the server
		// answers.
		Activity main = openTab("13800000001", R.id.af_left_income_frame);
		ViewGroup list = main.findViewById(R.id.af_income_list);
		await(() -> list.getChildCount() == 2);
		assertEquals(2, list.getChildCount());
		assertEquals("阳光花园12号楼202 水电工程款", text(list.getChildAt(0), R.id.row_income_item_content_txt));
		assertEquals("6800.00元", text(list.getChildAt(0), R.id.row_income_item_money_txt));
		drainStarted(main);
		list.getChildAt(0).performClick();
		Activity detail = AppHost.follow(main, 1000);
		assertEquals(IncomeDetailActivity.class, detail.getClass());
		await(() -> text(detail, R.id.at_income_detail_servernum_txt).length() > 0);
		assertEquals("阳光花园12号楼202", text(detail, R.id.at_income_detail_addr_txt));
		assertEquals("水电工", text(detail, R.id.at_income_detail_work_txt));
		assertEquals("6222020200112233445", text(detail, R.id.at_income_detail_bankaccount_txt));
		assertEquals("TR20250420001", text(detail, R.id.at_income_detail_servernum_txt));

		// With the server stopped, the first row's detail still shows its cached serial number,
		// while the second row, never fetched, shows an empty one.
		AppHost.server.stop(); // each detail then shows its own cached copy
		list.getChildAt(0).performClick();
		Activity again = AppHost.next();
		assertEquals("TR20250420001", text(again, R.id.at_income_detail_servernum_txt));
		list.getChildAt(1).performClick();
		Activity other = AppHost.next();
		assertEquals("", text(other, R.id.at_income_detail_servernum_txt));
	}

	/** Logs in and opens a tab from the left menu, as a user would: the menu button, then the item. */
	private static Activity openTab(String phone, int item) throws Exception {
		// Waits are 1000 ms for the post-login loads, 700 ms for the menu and 1500 ms for the
		// tab's data.
		Activity main = AppHost.login(phone, "123456");
		AppHost.run(1000);
		page(main).findViewById(R.id.af_center_title_left_img).performClick();
		AppHost.run(700);
		main.findViewById(item).performClick();
		AppHost.run(1500);
		return main;
	}

	/** The tab page the center shows. */
	private static View page(Activity main) {
		// Fails if more than one child is visible; returns null when none is.
		ViewGroup frame = main.findViewById(R.id.af_center_frame);
		View shown = null;
		for (int i = 0; i < frame.getChildCount(); i++) {
			if (frame.getChildAt(i).getVisibility() == View.VISIBLE) {
				assertNull(shown);
				shown = frame.getChildAt(i);
			}
		}
		return shown;
	}

	private static void drainStarted(Activity a) {
		// Reads until the queue returns null; the loop has no body because each read removes an
		// intent.
		while (shadowOf(a.getApplication()).getNextStartedActivity() != null) {
		}
	}

	/** A system message as the replacement server holds it. */
	private static JSONObject message(String id) throws Exception {
		// Linear search by id string; a missing id fails the test with an AssertionError instead
		// of returning null.
		for (JSONObject m : AppHost.server.records("messages")) if (m.getString("id").equals(id)) return m;
		throw new AssertionError("no message " + id);
	}
}
