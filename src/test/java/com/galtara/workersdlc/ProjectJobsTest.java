/*
 * Covers the project screens as a logged-in worker would use them. Tests post admin changes to the
 * host server, log in, then drive tabs, dropdown filters, pull gestures, search and detail
 * actions, waiting on list ids, toasts or view state. tab() climbs from a view to its child of the
 * center frame. pull() plays a drag on a pull layout and returns only once its scroll is back to
 * zero. loaded() waits until a ProjectDetailActivity has bound its reply, which detail(),
 * buttons() and the action tests depend on. Several tests stop the server to show that a screen
 * fills from the cache first.
 */
package com.galtara.workersdlc;

import static com.galtara.workersdlc.host.AppHost.await;
import static com.galtara.workersdlc.host.AppHost.confirm;
import static com.galtara.workersdlc.host.AppHost.post;
import static com.galtara.workersdlc.host.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.galtara.workersdlc.entry.HouseInfo;
import com.galtara.workersdlc.entry.ProjectInfo;
import com.galtara.workersdlc.host.AppHost;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the project screens: new projects, search, house map, my and completed projects, detail, actions, apply. */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest {

	/**
	 * The MainActivity returned by login. tab() looks views up in it, so it must be set before any
	 * tab call.
	 */
	private Activity main;

	@Before
	public void setUp() throws Exception {
		AppHost.startServer();
	}

	@Test
	public void newProjectsTabFiltersAndPages() throws Exception {
		// Ten more projects for house h4 are added so that the new-projects list has more than one
		// page.
		for (int i = 0; i < 10; i++) {
			String out = post("admin/add/projects", "json", "{\"house\":\"h4\",\"type\":4,\"competitivetype\":3,\"projectstatus\":0}");
			assertTrue(out, out.contains("\"ok\":true"));
		}
		main = AppHost.login("13800000001", "123456");
		View tab = tab(R.id.at_center_list);
		ListView list = (ListView) tab.findViewById(R.id.at_center_list);
		// The first page holds 10. A pull up adds 5 for 15, a second pull up adds none, and a pull
		// down reloads back to the first 10.
		await(10, () -> list.getCount());
		assertEquals("", text(list.getChildAt(0), R.id.ai_project_new_item_money_txt));
		pull(tab.findViewById(R.id.at_center_pull), false);
		assertEquals(15, list.getCount());
		pull(tab.findViewById(R.id.at_center_pull), false);
		assertEquals(15, list.getCount());
		pull(tab.findViewById(R.id.at_center_pull), true);
		assertEquals(10, list.getCount());

		// The current position is set near project 106 before sorting by distance, so 106 comes
		// first. After one more page, all 15 ids are distinct.
		MyApplication.currentLatLng = new LatLng(39.99, 116.47);
		pick(tab.findViewById(R.id.af_new_project_allhouse_txt), "距离");
		await("106", () -> ids(list).get(0));
		pull(tab.findViewById(R.id.at_center_pull), false);
		assertEquals(15, new HashSet<>(ids(list)).size());
		pull(tab.findViewById(R.id.at_center_pull), true);
		assertEquals("106", ids(list).get(0));

		// A project-kind filter keeps only 101, and the dropdown's text shows the chosen row.
		// Resetting it, then filtering by work kind, leaves only 102.
		pick(tab.findViewById(R.id.af_new_project_allpro_txt), "公司指派");
		awaitIds(list, "101");
		assertEquals("公司指派", text(tab, R.id.af_new_project_allpro_txt));
		pick(tab.findViewById(R.id.af_new_project_allpro_txt), "全部工程");
		pick(tab.findViewById(R.id.af_new_project_allwork_txt), "泥工");
		awaitIds(list, "102");

		AppHost.server.stop(); // a new start shows the last list from the cache first
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first item is read straight from the adapter with no waiting, so only data present
		// at create can pass.
		assertEquals("102", ((ProjectInfo) ((ListView) main.findViewById(R.id.at_center_list)).getItemAtPosition(0)).id);
	}

	@Test
	public void searchShowsResultsAndKeepsHistory() throws Exception {
		main = AppHost.login("13800000001", "123456");
		tap(tab(R.id.at_center_list).findViewById(R.id.af_center_title_right_sreach_txt));
		Activity search = AppHost.next();
		// Sending a search opens a result screen titled like the new-projects list. It shows the
		// matching project.
		Activity found = search(search, "望京");
		assertEquals("新工程", text(found, R.id.az_title_include_txt));
		awaitIds((ListView) found.findViewById(R.id.at_project_list), "106");
		EditText edit = (EditText) search.findViewById(R.id.at_sreach_edit);
		edit.setText("幸福");
		// IME_ACTION_SEND on the edit field also starts a search.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
		awaitIds((ListView) AppHost.next().findViewById(R.id.at_project_list), "101", "102");
		search(search, "望京");
		// Repeating 望京 moves it to the front instead of adding it twice, so the history stays at
		// two entries, newest first.
		assertEquals(List.of("望京", "幸福"), history(search));
		search.finish();

		tap(tab(R.id.at_center_list).findViewById(R.id.af_center_title_right_sreach_txt));
		// A newly opened search screen shows the same history, so it is stored beyond the
		// activity.
		assertEquals(List.of("望京", "幸福"), history(AppHost.next()));
	}

	@Test
	public void houseMapOpensAHousesProjects() throws Exception {
		main = AppHost.login("13800000001", "123456");
		tap(tab(R.id.at_center_list).findViewById(R.id.af_center_title_right_addr_txt));
		View map = tab(R.id.af_map_view);
		assertTrue(map.isShown());
		MapView mapView = (MapView) map.findViewById(R.id.af_map_view);
		// Four house markers are expected. Markers without a HouseInfo are not counted.
		await(4, () -> houseMarkers(mapView).size());
		houseMarkers(mapView).get(0).showInfoWindow();
		// The info window title starts with the house's project count in parentheses: 2 here, and
		// 1 after the company-assigned filter.
		assertEquals("(2)幸福小区3号楼501", text(mapView, R.id.am_custom_info_title_txt));
		assertEquals("北京市朝阳区幸福路8号", text(mapView, R.id.am_custom_info_content_txt));
		tap(mapView.findViewById(R.id.am_custom_info_linear));
		awaitIds((ListView) AppHost.next().findViewById(R.id.at_project_list), "101", "102");

		pick(map.findViewById(R.id.af_new_project_allpro_txt), "公司指派");
		await(1, () -> houseMarkers(mapView).size());
		houseMarkers(mapView).get(0).showInfoWindow();
		assertEquals("(1)幸福小区3号楼501", text(mapView, R.id.am_custom_info_title_txt));
		tap(mapView.findViewById(R.id.am_custom_info_linear));
		awaitIds((ListView) AppHost.next().findViewById(R.id.at_project_list), "101");
	}

	@Test
	public void myAndCompletedProjectTabsOpenTheDetail() throws Exception {
		main = AppHost.login("13800000001", "123456");
		tap(main.findViewById(R.id.af_left_project_frame));
		ListView mine = (ListView) tab(R.id.af_project_root).findViewById(R.id.at_project_list);
		awaitIds(mine, "201");
		assertEquals("施工中", text(mine.getChildAt(0), R.id.ai_project_new_item_money_txt));
		// Awarding project 102 to this worker makes it appear in the list after a pull down
		// reloads it.
		post("admin/award", "phone", "13800000001", "projectId", "102");
		pull(tab(R.id.af_project_root).findViewById(R.id.at_project_pull), true);
		awaitIds(mine, "102", "201");
		tap(mine.getChildAt(1));
		assertEquals("施工中", text(loaded(AppHost.next()), R.id.at_pro_detail_pro_start_state_txt));

		tap(main.findViewById(R.id.af_left_finish_project_frame));
		ListView done = (ListView) tab(R.id.at_finish_project_list).findViewById(R.id.at_finish_project_list);
		awaitIds(done, "301");
		// Completing 102 on the server moves it into the completed list, ahead of 301.
		post("admin/complete", "projectId", "102");
		pull(tab(R.id.at_finish_project_list).findViewById(R.id.at_finish_project_pull), true);
		awaitIds(done, "102", "301");
		tap(done.getChildAt(0));
		assertEquals("已竣工", text(loaded(AppHost.next()), R.id.at_pro_detail_pro_start_state_txt));
	}

	@Test
	public void projectDetailShowsWorkersCommentsAndWorkLog() throws Exception {
		main = AppHost.login("13800000001", "123456");
		Activity detail = detail("201");
		assertEquals("和平里7号楼1103", text(detail, R.id.at_pro_detail_pro_name_txt));
		assertEquals("工程人员", text(detail, R.id.at_pro_detail_pro_start_txt));
		ListView workers = (ListView) detail.findViewById(R.id.at_project_detail_list);
		// Five people are listed for project 201. The phone and message texts start dial and smsto
		// intents for the first one's number.
		assertEquals(5, workers.getCount());
		assertEquals("王女士", text(workers.getChildAt(0), R.id.ai_pro_detail_itam_name_txt));
		tap(workers.getChildAt(0).findViewById(R.id.ai_pro_detail_itam_phone_txt));
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:13900000001", call.getDataString());
		tap(workers.getChildAt(0).findViewById(R.id.ai_pro_detail_itam_msg_txt));
		assertEquals("smsto:13900000001", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		// The detail lists two work entries; its title opens the full log, where the second
		// entry's node is checked.
		assertEquals(2, ((ListView) detail.findViewById(R.id.at_project_work_list)).getCount());

		tap(detail.findViewById(R.id.at_project_detail_pro_work_title_txt));
		Activity log = AppHost.next();
		assertEquals("工作日志", text(log, R.id.az_title_include_txt));
		ListView logs = (ListView) log.findViewById(R.id.at_work_log_list);
		await(2, () -> logs.getCount());
		assertEquals("防水", text(logs.getChildAt(1), R.id.row_work_log_item_node_txt));

		tap(main.findViewById(R.id.af_left_finish_project_frame));
		ListView done = (ListView) tab(R.id.at_finish_project_list).findViewById(R.id.at_finish_project_list);
		awaitIds(done, "301");
		tap(done.getChildAt(0));
		detail = loaded(AppHost.next());
		// A completed project shows the judge section with its comment text.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.at_project_detail_judge_Linear).getVisibility());
		assertEquals("施工按时完成，现场整洁。", text(detail, R.id.at_project_detail_pro_judge_content_txt));
	}

	@Test
	public void projectActionsChangeServerAndButtons() throws Exception {
		main = AppHost.login("13800000001", "123456");
		ListView list = (ListView) tab(R.id.at_center_list).findViewById(R.id.at_center_list);
		// Yields an empty string while the list is empty, so getItemAtPosition is never called on
		// a missing row.
		await("101", () -> list.getCount() == 0 ? "" : ((ProjectInfo) list.getItemAtPosition(0)).id);
		tap(list.getChildAt(0));
		Activity detail = loaded(AppHost.next());
		assertEquals("待工人确认", text(detail, R.id.at_pro_detail_pro_start_state_txt));
		// The invited project offers refuse and accept. Accepting moves it to under construction,
		// which offers only the check request. That request then hides both buttons.
		assertEquals("拒绝|接受邀请", buttons(detail));
		confirm(detail, R.id.at_pro_detail_bottom_right_txt, "是否接受邀请？");
		awaitToast("成功");
		assertEquals("施工中", text(detail, R.id.at_pro_detail_pro_start_state_txt));
		assertEquals("|申请验收", buttons(detail));
		confirm(detail, R.id.at_pro_detail_bottom_right_txt, "是否确认申请验收？");
		awaitToast("申请成功");
		assertEquals("验收中", text(detail, R.id.at_pro_detail_pro_start_state_txt));
		assertEquals("|", buttons(detail));
		// A freshly loaded detail shows the server's new state, not just the screen that was
		// changed.
		assertEquals("验收中", text(detail("101"), R.id.at_pro_detail_pro_start_state_txt));

		detail = detail("103");
		// Project 103 is open for bids. A price of 9500 is submitted through the price dialog and
		// turns the bar into a cancel button.
		assertEquals("|我要竞标", buttons(detail));
		tap(detail.findViewById(R.id.at_pro_detail_bottom_right_txt));
		Dialog price = ShadowDialog.getLatestDialog();
		((EditText) price.findViewById(R.id.ap_dialog_context_txt)).setText("9500");
		tap(price.findViewById(R.id.ap_dialog_ok_txt));
		awaitToast("竞标价格提交成功");
		assertEquals("已竞标", text(detail, R.id.at_pro_detail_pro_start_state_txt));
		assertEquals("取消竞标|", buttons(detail));
		assertEquals("取消竞标|", buttons(detail("103")));
		confirm(detail, R.id.at_pro_detail_bottom_left_txt, "是否确认取消竞标？");
		awaitToast("取消成功");
		assertEquals("|我要竞标", buttons(detail));
		// After the bid is cancelled, a new load shows the project back in its waiting-for-bids
		// state.
		assertEquals("待竞标", text(detail("103"), R.id.at_pro_detail_pro_start_state_txt));
	}

	@Test
	public void applyForNewProjectNeedsArrivalTime() throws Exception {
		main = AppHost.login("13800000001", "123456");
		tap(main.findViewById(R.id.at_left_getnewp_txt));
		Activity apply = AppHost.next();
		assertEquals("申请新工程", text(apply, R.id.az_title_include_txt));
		CheckBox one = (CheckBox) apply.findViewById(R.id.at_project_get_one_check);
		assertTrue(one.isChecked());
		// Unchecking the only checked arrival time leaves none, so commit is refused with a toast
		// and the screen stays open.
		tap(one);
		tap(apply.findViewById(R.id.at_project_get_commit_txt));
		awaitToast("请选择一个到岗时间");
		assertFalse(apply.isFinishing());

		tap(apply.findViewById(R.id.at_project_get_three_check));
		// Checking the third time unchecks the first, so at most one time is chosen.
		assertFalse(one.isChecked());
		((EditText) apply.findViewById(R.id.at_project_get_addr_edt)).setText("北京市朝阳区");
		tap(apply.findViewById(R.id.at_project_get_commit_txt));
		awaitToast("申请已提交");
		assertTrue(apply.isFinishing());
	}

	@Test
	public void searchWithoutResultsAndClearingTheCache() throws Exception {
		main = AppHost.login("13800000001", "123456");
		tap(tab(R.id.at_center_list).findViewById(R.id.af_center_title_right_sreach_txt));
		Activity search = AppHost.next();
		ListView found = (ListView) search(search, "没有的小区").findViewById(R.id.at_project_list);
		// A search with no matches toasts and shows an empty list, yet its text still enters the
		// history.
		awaitToast("未获取到数据");
		assertEquals(0, found.getCount());
		assertEquals(List.of("没有的小区"), history(search));

		tap(main.findViewById(R.id.af_left_userphoto_img));
		tap(AppHost.next().findViewById(R.id.az_title_include_set_img));
		// Clearing the cache from the settings screen also empties the search history.
		confirm(AppHost.next(), R.id.at_set_cleancha_Linear, "是否清除缓存数据？");
		awaitToast("清除缓存成功");
		tap(tab(R.id.at_center_list).findViewById(R.id.af_center_title_right_sreach_txt));
		assertEquals(List.of(), history(AppHost.next()));
	}

	@Test
	public void houseAndSearchListsAddTheNextPageOnPullUp() throws Exception {
		for (int i = 0; i < 10; i++) {
			post("admin/add/projects", "json", "{\"house\":\"h4\",\"type\":4,\"competitivetype\":3,\"projectstatus\":0}");
		}
		main = AppHost.login("13800000001", "123456");
		Activity house = Robolectric.buildActivity(ProjectActivity.class, new Intent().putExtra("houseid", "h4")).setup().get();
		Activity found = search(Robolectric.buildActivity(SearchActivity.class).setup().get(), "望京");
		// The house screen and the search result use the same list and pull ids. After one pull up
		// each shows 11 distinct projects.
		for (Activity a : new Activity[]{house, found}) {
			ListView list = (ListView) a.findViewById(R.id.at_project_list);
			await(10, list::getCount);
			pull(a.findViewById(R.id.at_project_pull), false);
			assertEquals(11, new HashSet<>(ids(list)).size());
		}
	}

	@Test
	public void houseProjectsShowTheCacheFirst() throws Exception {
		main = AppHost.login("13800000001", "123456");
		Intent intent = new Intent(main, ProjectActivity.class).putExtra("houseid", "h1");
		awaitIds((ListView) Robolectric.buildActivity(ProjectActivity.class, intent).setup().get().findViewById(R.id.at_project_list), "101", "102");
		// With the server stopped, the house screen must show the cached ids in the same order.
		AppHost.server.stop();
		Activity house = Robolectric.buildActivity(ProjectActivity.class, intent).setup().get();
		assertEquals(List.of("101", "102"), ids((ListView) house.findViewById(R.id.at_project_list)));
	}

	@Test
	public void projectActionRulesAndBidders() throws Exception {
		main = AppHost.login("13800000001", "123456");
		Activity detail = detail("103");
		tap(detail.findViewById(R.id.at_pro_detail_bottom_right_txt));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.ap_dialog_ok_txt));
		// Confirming with no price is refused with a toast, and the project stays open for bids.
		awaitToast("请输入竞标价格");
		assertEquals("待竞标", text(detail("103"), R.id.at_pro_detail_pro_start_state_txt));

		detail = detail("102");
		// Project 102 shows its bidders instead of its workers.
		assertEquals("共有1位工人已竞标", text(detail, R.id.at_pro_detail_pro_start_txt));
		View bidder = ((ListView) detail.findViewById(R.id.at_project_detail_list)).getChildAt(0);
		assertEquals("刘师傅", text(bidder, R.id.ai_pro_detail_itam_name_txt));
		ImageView avatar = (ImageView) bidder.findViewById(R.id.ai_pro_detail_itam_head_img);
		// Waits until the bidder's avatar is no longer the placeholder drawable, which means a
		// picture was loaded.
		await(true, () -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.icon_listhead_bigtwo);

		detail = detail("101");
		tap(detail.findViewById(R.id.at_pro_detail_bottom_left_txt));
		// Cancelling the confirm dialog keeps the detail open. Confirming the refusal finishes it
		// and removes 101 from the reloaded new-projects list.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.at_dialog_cancle_txt));
		assertFalse(detail.isFinishing());
		confirm(detail, R.id.at_pro_detail_bottom_left_txt, "是否拒绝邀请？");
		awaitToast("成功");
		assertTrue(detail.isFinishing());
		View tab = tab(R.id.at_center_list);
		pull(tab.findViewById(R.id.at_center_pull), true);
		assertEquals(List.of("102", "103", "105", "106"), ids((ListView) tab.findViewById(R.id.at_center_list)));

		// Built without a projectId, both screens finish at once.
		assertTrue(Robolectric.buildActivity(ProjectDetailActivity.class).setup().get().isFinishing());
		assertTrue(Robolectric.buildActivity(WorkLogActivity.class).setup().get().isFinishing());
	}

	// ---------------------------------------------------------------- helpers

	/** The tab (child of the center frame) that holds the view with this id. */
	private View tab(int id) {
		View v = main.findViewById(id);
		// Climbs parents until the parent is the center frame. The view must lie under that frame,
		// or the climb reaches a parent that is not a View and the cast fails.
		while (((View) v.getParent()).getId() != R.id.af_center_frame) {
			v = (View) v.getParent();
		}
		return v;
	}

	/** Lets the app run until actual() gives expected (up to 10 s), then asserts it. */
	private static void awaitIds(ListView list, String... ids) {
		// Expects the exact ordered list of ids, so extra, missing or reordered rows keep it
		// waiting.
		await(List.of(ids), () -> ids(list));
	}

	private static void awaitToast(String text) {
		await(text, ShadowToast::getTextOfLatestToast);
	}

	/** Waits until a project detail has bound the server's reply. */
	private static Activity loaded(Activity detail) {
		// actionState starts at -1 and changes once the reply is bound, so callers can read the
		// state text and buttons.
		await(true, () -> ((ProjectDetailActivity) detail).actionState != -1);
		return detail;
	}

	/** Opens a project's detail as a row tap does, once loaded. */
	private static Activity detail(String id) {
		Intent intent = new Intent().putExtra("projectId", id);
		// Builds the detail with only a projectId, as a row tap passes it, and waits for its load.
		return loaded(Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().get());
	}

	/** The texts of the detail's shown bottom buttons, "left|right", empty for a hidden one. */
	private static String buttons(Activity detail) {
		// When the bar is hidden, both sides count as empty, giving just "|".
		boolean bar = detail.findViewById(R.id.at_pro_detail_bottom_linear).getVisibility() == View.VISIBLE;
		TextView l = (TextView) detail.findViewById(R.id.at_pro_detail_bottom_left_txt);
		TextView r = (TextView) detail.findViewById(R.id.at_pro_detail_bottom_right_txt);
		return (bar && l.getVisibility() == View.VISIBLE ? l.getText() : "") + "|" + (bar && r.getVisibility() == View.VISIBLE ? r.getText() : "");
	}

	/** Types a search text and sends it; returns the result screen. */
	private static Activity search(Activity search, String key) throws Exception {
		((EditText) search.findViewById(R.id.at_sreach_edit)).setText(key);
		// The search frame acts as the send button for the typed text.
		tap(search.findViewById(R.id.at_search_frame));
		return AppHost.next();
	}

	private static List<String> history(Activity search) {
		List<String> h = new ArrayList<>();
		// History entries are the strings of the grid's adapter, in display order.
		ListAdapter a = ((GridView) search.findViewById(R.id.at_sreach_grid)).getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			h.add((String) a.getItem(i));
		}
		return h;
	}

	/** The map's house markers (those carrying a house). */
	private static List<Marker> houseMarkers(MapView map) {
		List<Marker> m = new ArrayList<>();
		for (Marker k : map.getMap().getMapScreenMarkers()) {
			// Markers whose object is not a HouseInfo are skipped.
			if (k.getObject() instanceof HouseInfo) {
				m.add(k);
			}
		}
		return m;
	}

	/** Project ids of a list's rows, in order. */
	private static List<String> ids(ListView list) {
		List<String> ids = new ArrayList<>();
		ListAdapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			// The adapter must hold ProjectInfo items. Reading the adapter counts rows that are
			// not laid out too.
			ids.add(((ProjectInfo) a.getItem(i)).id);
		}
		return ids;
	}

	private static void tap(View v) {
		v.performClick();
		AppHost.run(300);
	}

	/** Opens a filter dropdown and taps the row with this text. */
	private static void pick(View filter, String text) {
		tap(filter);
		// The dropdown is the application's latest popup window, which must be showing after the
		// tap.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView rows = (ListView) popup.getContentView().findViewById(R.id.tab_project_count_list);
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (text.equals(rows.getAdapter().getItem(i))) {
				// The row view is made with getView, so the click works even when the popup's list
				// has not laid out its rows.
				rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
				AppHost.run(300);
				return;
			}
		}
		// Fails when no row has this text, instead of silently leaving the filter unchanged.
		throw new AssertionError("no row " + text);
	}

	/** Scrolls the list to its end and drags on: down (true) reloads, up loads more; returns once the reply is in. */
	private static void pull(View pull, boolean down) {
		// The pull layout's second child must be its ListView. The list jumps to its first row for
		// a pull down or its last row for a pull up, so the drag starts at the matching end.
		ListView list = (ListView) ((ViewGroup) pull).getChildAt(1);
		list.setSelection(down ? 0 : list.getCount() - 1);
		AppHost.run(100);
		long t = SystemClock.uptimeMillis();
		// Ten moves of 40 px drag 400 px from y 300, down to 700 or up to -100.
		float y = 300, dy = down ? 40 : -40;
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		for (int i = 1; i <= 10; i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + i * dy, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y + 10 * dy, 0));
		// A non-zero scroll shows the drag took hold. Scroll back at 0 marks the reply as handled.
		assertNotEquals(0, pull.getScrollY());
		await(0, pull::getScrollY);
	}
}
